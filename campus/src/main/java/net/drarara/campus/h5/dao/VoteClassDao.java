/*
 * Data access for VoteClass entities, relying only on inherited BaseDao operations.
 */
package net.drarara.campus.h5.dao;

import net.drarara.campus.h5.entity.VoteClass;
import net.drarara.v3.extend.orm.dao.BaseDao;

public interface VoteClassDao extends BaseDao<VoteClass> {

}
