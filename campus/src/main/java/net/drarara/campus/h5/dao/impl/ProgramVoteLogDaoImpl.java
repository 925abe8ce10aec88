/*
 * Implements ProgramVoteLogDao entirely through HibernateSequenceBaseDaoImpl, which supplies every
 * operation; this class declares no members.
 */
package net.drarara.campus.h5.dao.impl;

import net.drarara.campus.h5.dao.ProgramVoteLogDao;
import net.drarara.campus.h5.entity.ProgramVoteLog;
import net.drarara.v3.extend.orm.hibernate.HibernateSequenceBaseDaoImpl;

public class ProgramVoteLogDaoImpl extends HibernateSequenceBaseDaoImpl<ProgramVoteLog> implements ProgramVoteLogDao {

}
