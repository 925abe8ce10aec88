/*
 * Data access for Activity entities, using only the operations inherited from BaseDao.
 */
package net.drarara.campus.h5.dao;

import net.drarara.campus.h5.entity.Activity;
import net.drarara.v3.extend.orm.dao.BaseDao;

public interface ActivityDao extends BaseDao<Activity> {

}
