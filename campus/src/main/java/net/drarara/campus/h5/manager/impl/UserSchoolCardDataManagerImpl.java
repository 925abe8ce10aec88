/*
 * Manages UserSchoolCardData entities and adds findUserBigData, which passes the caller's JSON
 * query object to the DAO and returns the DAO's JSON result unchanged.
 */
package net.drarara.campus.h5.manager.impl;

import com.alibaba.fastjson.JSONObject;

import net.drarara.campus.h5.dao.UserSchoolCardDataDao;
import net.drarara.campus.h5.entity.UserSchoolCardData;
import net.drarara.campus.h5.manager.UserSchoolCardDataManager;
import net.drarara.v3.extend.manager.BaseManagerImpl;

public class UserSchoolCardDataManagerImpl extends BaseManagerImpl<UserSchoolCardData> implements UserSchoolCardDataManager{

    @Override
    public JSONObject findUserBigData(JSONObject userData) {
        // The inherited dao must be a UserSchoolCardDataDao, or this cast throws
        // ClassCastException.
        UserSchoolCardDataDao userSchoolCardDataDao = (UserSchoolCardDataDao) dao;
        return userSchoolCardDataDao.findUserBigData(userData);
    }
}
