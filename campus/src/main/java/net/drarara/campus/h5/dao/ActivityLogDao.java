/*
 * Data access for ActivityLog entities; it declares nothing beyond BaseDao's inherited operations.
 */
package net.drarara.campus.h5.dao;

import net.drarara.campus.h5.entity.ActivityLog;
import net.drarara.v3.extend.orm.dao.BaseDao;

public interface ActivityLogDao extends BaseDao<ActivityLog> {

}
