/*
 * Wraps the bigdata endpoints. Each method fills a fresh map with the school id under custom_id,
 * plus paging values or a student number, and posts it through the inherited post. That call adds
 * the access token to the URL and returns the raw response text, or null if the send fails.
 */
package net.drarara.campus.oauth2.client.request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BigdataContext extends BaseRequest {

	public BigdataContext(String accessToken) {
		super(accessToken);
	}

	/**
	 * 获取学校bbs热帖
	 * 
	 * @param school_id  学校id
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public String getSchoolHotBBS(String school_id, int pageIndex, int pageSize) {
		Map<String, Serializable> postMap = new HashMap<String, Serializable>();
		postMap.put("custom_id", school_id);
		// pageIndex and pageSize are autoboxed to Integer, which fits the Serializable value type;
		// no range check is made, so the values reach the server as given.
		postMap.put("page_index", pageIndex);
		postMap.put("page_size", pageSize);
		return post("1/rest/bigdata/getSchoolHotBBS", postMap);
	}

	/**
	 * 获取用户联合体信息
	 * 
	 * @param school_id  学校id
	 * @param user_xh    用户学号
	 * @return
	 */
	public String getUnionUser(String school_id, String user_xh) {
		Map<String, Serializable> postMap = new HashMap<String, Serializable>();
		postMap.put("custom_id", school_id);
		postMap.put("user_xh", user_xh);
		return post("1/rest/bigdata/getUnionUser", postMap);
	}

	/**
	 * 获取某个学校所有用户联合体信息
	 * 
	 * @param school_id  学校id
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public String getSchoolUnionUser(String school_id, int pageIndex, int pageSize) {
		Map<String, Serializable> postMap = new HashMap<String, Serializable>();
		postMap.put("custom_id", school_id);
		postMap.put("page_index", pageIndex);
		postMap.put("page_size", pageSize);
		return post("1/rest/bigdata/getSchoolUnionUser", postMap);
	}

}
