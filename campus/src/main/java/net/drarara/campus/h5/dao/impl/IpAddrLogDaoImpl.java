/*
 * Implements IpAddrLogDao by inheriting all operations from HibernateSequenceBaseDaoImpl; it
 * declares no members of its own.
 */
package net.drarara.campus.h5.dao.impl;

import net.drarara.campus.h5.dao.IpAddrLogDao;
import net.drarara.campus.h5.entity.IpAddrLog;
import net.drarara.v3.extend.orm.hibernate.HibernateSequenceBaseDaoImpl;

public class IpAddrLogDaoImpl extends HibernateSequenceBaseDaoImpl<IpAddrLog> implements IpAddrLogDao {

}
