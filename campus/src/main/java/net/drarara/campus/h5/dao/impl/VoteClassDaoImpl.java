/*
 * Implements VoteClassDao by inheriting all operations from HibernateSequenceBaseDaoImpl; it
 * declares no members of its own.
 */
package net.drarara.campus.h5.dao.impl;

import net.drarara.campus.h5.dao.VoteClassDao;
import net.drarara.campus.h5.entity.VoteClass;
import net.drarara.v3.extend.orm.hibernate.HibernateSequenceBaseDaoImpl;

public class VoteClassDaoImpl extends HibernateSequenceBaseDaoImpl<VoteClass> implements VoteClassDao {

}
