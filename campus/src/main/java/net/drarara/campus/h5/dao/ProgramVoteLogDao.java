/*
 * Data access for ProgramVoteLog entities, using only inherited BaseDao operations.
 */
package net.drarara.campus.h5.dao;

import net.drarara.campus.h5.entity.ProgramVoteLog;
import net.drarara.v3.extend.orm.dao.BaseDao;

public interface ProgramVoteLogDao extends BaseDao<ProgramVoteLog> {

}
