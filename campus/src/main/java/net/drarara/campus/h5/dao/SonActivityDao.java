/*
 * Data access for SonActivity entities; it adds nothing to BaseDao's operations.
 */
package net.drarara.campus.h5.dao;

import net.drarara.campus.h5.entity.SonActivity;
import net.drarara.v3.extend.orm.dao.BaseDao;

public interface SonActivityDao extends BaseDao<SonActivity> {

}
