/*
 * Implements SonActivityDao entirely through HibernateSequenceBaseDaoImpl, which supplies every
 * operation; this class declares no members.
 */
package net.drarara.campus.h5.dao.impl;

import net.drarara.campus.h5.dao.SonActivityDao;
import net.drarara.campus.h5.entity.SonActivity;
import net.drarara.v3.extend.orm.hibernate.HibernateSequenceBaseDaoImpl;

public class SonActivityDaoImpl extends HibernateSequenceBaseDaoImpl<SonActivity> implements SonActivityDao {

}
