/*
 * Implements ActivityLogDao entirely through HibernateSequenceBaseDaoImpl, which supplies every
 * operation; this class declares no members.
 */
package net.drarara.campus.h5.dao.impl;

import net.drarara.campus.h5.dao.ActivityLogDao;
import net.drarara.campus.h5.entity.ActivityLog;
import net.drarara.v3.extend.orm.hibernate.HibernateSequenceBaseDaoImpl;

public class ActivityLogDaoImpl extends HibernateSequenceBaseDaoImpl<ActivityLog> implements ActivityLogDao {

}
