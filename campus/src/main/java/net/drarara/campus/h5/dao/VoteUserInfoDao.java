/*
 * Data access for VoteUserInfo entities, using BaseDao's inherited operations and nothing more.
 */
package net.drarara.campus.h5.dao;

import net.drarara.campus.h5.entity.VoteUserInfo;
import net.drarara.v3.extend.orm.dao.BaseDao;

public interface VoteUserInfoDao extends BaseDao<VoteUserInfo> {

}
