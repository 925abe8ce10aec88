package net.drarara.campus.h5.dao;

import com.alibaba.fastjson.JSONObject;

import net.drarara.campus.h5.entity.UserSchoolCardData;
import net.drarara.v3.extend.orm.dao.BaseDao;

/**
 * 用户校园卡大数据
 */
public interface UserSchoolCardDataDao extends BaseDao<UserSchoolCardData> {

	/**
	 * 根据服务,参数获得用户的大数据
	 * 
	 * @param userData
	 * @return
	 */
	JSONObject findUserBigData(JSONObject userData);

}
