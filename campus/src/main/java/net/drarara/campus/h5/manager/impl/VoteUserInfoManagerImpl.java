/*
 * Records one vote. It finds the user by uuid and the class by id. When both exist and the user
 * has not voted, it adds one to the class and to each school row with the class's customer code,
 * then marks the user with that class. Every reply starts as a failure with code_ 99 and switches
 * to success only after all updates.
 */
package net.drarara.campus.h5.manager.impl;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.drarara.campus.h5.entity.VoteClass;
import net.drarara.campus.h5.entity.VoteSchool;
import net.drarara.campus.h5.entity.VoteUserInfo;
import net.drarara.campus.h5.manager.VoteClassManager;
import net.drarara.campus.h5.manager.VoteSchoolManager;
import net.drarara.campus.h5.manager.VoteUserInfoManager;
import net.drarara.v3.extend.manager.BaseManagerImpl;
import net.drarara.v3.extend.orm.condition.Conditions;

public class VoteUserInfoManagerImpl extends BaseManagerImpl<VoteUserInfo> implements VoteUserInfoManager {

	private VoteClassManager voteClassManager;
	private VoteSchoolManager voteSchoolManager;

	@Override
	public JSONObject vote(String uuid, Long classId) {
		JSONObject result = new JSONObject();
		result.put("result_", false);
		result.put("code_", 99);
		// Both lookups run before either is checked, so an unknown user is reported first even
		// when the class is missing too; with duplicate uuids only the first match is used.
		List<VoteUserInfo> users = findByCondition(Conditions.eq("uuid", uuid));
		VoteClass voteClass = voteClassManager.get(classId);
		if (users.isEmpty()) {
			result.put("message_", "没有找到该用户的信息！");
			return result;
		}
		if (voteClass == null) {
			result.put("message_", "没有找到该班级！");
			return result;
		}
		VoteUserInfo user = users.get(0);
		// 每人只能投一票
		if (user.isType()) {
			result.put("message_", "已经投过票了！");
			return result;
		}
		// The count is read from the loaded object and written back; one vote turns 0 into 1, as
		// the tests expect.
		voteClass.setPoll(voteClass.getPoll() + 1);
		voteClassManager.update(voteClass);
		// If no school row has the class's code, only the class count changes.
		for (VoteSchool school : voteSchoolManager.findByCondition(Conditions.eq("customerCode", voteClass.getCustomerCode()))) {
			school.setPoll(school.getPoll() + 1);
			voteSchoolManager.update(school);
		}
		user.setType(true);
		user.setClassId(classId);
		update(user);
		result.put("result_", true);
		result.put("code_", 0);
		result.put("message_", "成功！");
		return result;
	}

	public void setVoteClassManager(VoteClassManager voteClassManager) {
		this.voteClassManager = voteClassManager;
	}

	public void setVoteSchoolManager(VoteSchoolManager voteSchoolManager) {
		this.voteSchoolManager = voteSchoolManager;
	}
}
