/*
 * Lists voting programs and records ballots. findAllProgram returns every program with its vote
 * count, its share of the total and its share of the top count, and flags the programs the user
 * chose. saveVote accepts up to three program ids once per user, stores a ProgramVoteLog and then
 * increments each chosen program's count. Both methods answer with a result_, code_, message_ and
 * data envelope, where code_ 0 means success and 99 means failure.
 */
package net.drarara.campus.h5.manager.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.drarara.campus.h5.dao.ProgramDao;
import net.drarara.campus.h5.entity.Program;
import net.drarara.campus.h5.entity.ProgramVoteLog;
import net.drarara.campus.h5.manager.ProgramManager;
import net.drarara.campus.h5.manager.ProgramVoteLogManager;
import net.drarara.v3.extend.manager.BaseManagerImpl;
import net.drarara.v3.extend.orm.condition.Conditions;

public class ProgramManagerImpl extends BaseManagerImpl<Program> implements ProgramManager {

	/**
	 * Must be set through its setter before either public method runs, because both methods use it
	 * without a null check.
	 */
	private ProgramVoteLogManager programVoteLogManager;

	@Override
	public JSONObject findAllProgram(Long userId) {
		JSONObject result = new JSONObject();
		JSONObject data = new JSONObject();
		data.put("isVote", false);
		List<Long> logIdList = new ArrayList<Long>();
		List<Program> list = new ArrayList<Program>();
		// 判断是否投过票
		List<ProgramVoteLog> logList = programVoteLogManager.findByCondition(Conditions.eq("userId", userId));
		if (logList != null && !logList.isEmpty()) {
			data.put("isVote", true);
			// Only the first log is read. Its programIds string, as saved by saveVote (for example
			// "3,7"), yields ids 3 and 7 for the per-row isVote flags.
			String[] strs = logList.get(0).getProgramIds().split(",");
			for (String str : strs) {
				logIdList.add(Long.parseLong(str));
			}
			// Users who have voted see programs ranked by count, highest first; users who have not
			// voted see them in id order.
			list = this.findByCondition(Conditions.desc("count"));
		} else {
			list = this.findByCondition(Conditions.asc("id"));
		}
		int sumCount = 0;
		int maxCount = 0;
		for (Program program : list) {
			// maxCount ends as the highest single count and sumCount as the total, both used as
			// percentage divisors below.
			if (program.getCount() > maxCount) {
				maxCount = program.getCount();
			}
			sumCount += program.getCount();
		}
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(1);
		JSONObject obj = null;
		JSONArray array = new JSONArray();
		for (Program program : list) {
			obj = new JSONObject();
			obj.put("id", program.getId());
			obj.put("name", program.getName());
			obj.put("participant", program.getParticipant());
			obj.put("director", program.getDirector());
			obj.put("count", program.getCount());
			// Example: counts 5, 3 and 2 give sumCount 10 and maxCount 5, so the row with 3 gets
			// countPercent "30" and relativePercent "60". The format keeps at most one decimal, so
			// 1 of 3 gives "33.3". When all counts are zero, the number 0 is stored instead of a
			// formatted string.
			if (sumCount > 0) {
				obj.put("countPercent", numberFormat.format((float) program.getCount() / (float) sumCount * 100));
			} else {
				obj.put("countPercent", 0);
			}
			if (maxCount > 0) {
				obj.put("relativePercent", numberFormat.format((float) program.getCount() / (float) maxCount * 100));
			} else {
				obj.put("relativePercent", 0);
			}
			if (logIdList.contains(program.getId())) {
				obj.put("isVote", true);
			} else {
				obj.put("isVote", false);
			}
			array.add(obj);
		}
		data.put("rows", array);
		result.put("result_", true);
		result.put("code_", 0);
		result.put("message_", "成功");
		result.put("data", data);
		return result;
	}

	@Override
	public JSONObject saveVote(String programIds, Long userId, String userName, String mobile) {
		int maxProgramCount = 3;
		JSONObject result = new JSONObject();
		// More than three comma-separated entries are rejected before any parsing or lookup.
		String[] ids = programIds.split(",");
		if (ids.length > maxProgramCount) {
			result.put("result_", false);
			result.put("code_", 99);
			result.put("message_", "每人最多投三个节目！");
			result.put("data", null);
			return result;
		}
		Long[] proIds = new Long[ids.length];
		for (int count = 0; count < proIds.length; count++) {
			// Long.decode also accepts hex and octal prefixes; a non-numeric entry throws
			// NumberFormatException out of the method.
			proIds[count] = Long.decode(ids[count]);
		}
		List<Program> programList = this.findById(proIds);
		// The number of programs loaded must equal the number of ids sent, so an id with no
		// matching program fails the request.
		if (programList == null || programList.size() != ids.length) {
			result.put("result_", false);
			result.put("code_", 99);
			result.put("message_", "存在非法节目！");
			result.put("data", null);
			return result;
		}
		// This check runs after validation, so invalid ids are reported even for users who have
		// already voted.
		List<ProgramVoteLog> list = programVoteLogManager.findByCondition(Conditions.eq("userId", userId));
		if (list != null && !list.isEmpty()) {
			result.put("result_", false);
			result.put("code_", 99);
			result.put("message_", "已经投过票了！");
			return result;
		}
		ProgramVoteLog log = new ProgramVoteLog();
		log.setCreateStamp(new Date());
		log.setMobile(mobile);
		log.setProgramIds(programIds);
		log.setUserId(userId);
		log.setUserName(userName);
		// Counts rise only after the log is saved; a null result from save leaves every program
		// count unchanged.
		log = programVoteLogManager.save(log);
		if (log != null) {
			ProgramDao programDao = (ProgramDao) dao;
			for (Program entity : programList) {
				programDao.updateCount(entity.getId());
			}
			result.put("result_", true);
			result.put("code_", 0);
			result.put("message_", "成功！");
		} else {
			result.put("result_", false);
			result.put("code_", 99);
			result.put("message_", "投票失败！");
		}
		return result;
	}

    public void setProgramVoteLogManager(ProgramVoteLogManager programVoteLogManager) {
        this.programVoteLogManager = programVoteLogManager;
    }
}
