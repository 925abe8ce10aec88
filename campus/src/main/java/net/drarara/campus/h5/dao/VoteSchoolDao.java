/*
 * Data access for VoteSchool entities, offering only the operations inherited from BaseDao.
 */
package net.drarara.campus.h5.dao;

import net.drarara.campus.h5.entity.VoteSchool;
import net.drarara.v3.extend.orm.dao.BaseDao;

public interface VoteSchoolDao extends BaseDao<VoteSchool> {

}
