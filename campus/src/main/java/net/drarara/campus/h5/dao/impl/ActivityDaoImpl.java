/*
 * Implements ActivityDao by inheriting all behaviour from HibernateSequenceBaseDaoImpl; this class
 * adds no members of its own.
 */
package net.drarara.campus.h5.dao.impl;

import net.drarara.campus.h5.dao.ActivityDao;
import net.drarara.campus.h5.entity.Activity;
import net.drarara.v3.extend.orm.hibernate.HibernateSequenceBaseDaoImpl;

public class ActivityDaoImpl extends HibernateSequenceBaseDaoImpl<Activity> implements ActivityDao {

}
