/*
 * Data access for Prize entities, with only the inherited BaseDao operations.
 */
package net.drarara.campus.h5.dao;

import net.drarara.campus.h5.entity.Prize;
import net.drarara.v3.extend.orm.dao.BaseDao;

public interface PrizeDao extends BaseDao<Prize> {

}
