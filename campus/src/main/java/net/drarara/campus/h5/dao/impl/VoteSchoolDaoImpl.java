/*
 * Implements VoteSchoolDao by inheriting all operations from HibernateSequenceBaseDaoImpl; it
 * declares no members of its own.
 */
package net.drarara.campus.h5.dao.impl;

import net.drarara.campus.h5.dao.VoteSchoolDao;
import net.drarara.campus.h5.entity.VoteSchool;
import net.drarara.v3.extend.orm.hibernate.HibernateSequenceBaseDaoImpl;

public class VoteSchoolDaoImpl extends HibernateSequenceBaseDaoImpl<VoteSchool> implements VoteSchoolDao {

}
