package net.drarara.campus.h5.manager;

import com.alibaba.fastjson.JSONObject;

import net.drarara.campus.h5.entity.VoteUserInfo;
import net.drarara.v3.extend.manager.BaseManager;

/**
 * Voters are read and updated through the generic operations, apart from vote.
 */
public interface VoteUserInfoManager extends BaseManager<VoteUserInfo> {

	/**
	 * One vote of the user with this key for the class: result_, code_ and message_.
	 */
	JSONObject vote(String uuid, Long classId);
}
