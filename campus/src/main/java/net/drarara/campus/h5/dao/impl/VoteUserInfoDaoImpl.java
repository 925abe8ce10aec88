/*
 * Implements VoteUserInfoDao entirely through HibernateSequenceBaseDaoImpl, which supplies every
 * operation; this class declares no members.
 */
package net.drarara.campus.h5.dao.impl;

import net.drarara.campus.h5.dao.VoteUserInfoDao;
import net.drarara.campus.h5.entity.VoteUserInfo;
import net.drarara.v3.extend.orm.hibernate.HibernateSequenceBaseDaoImpl;

public class VoteUserInfoDaoImpl extends HibernateSequenceBaseDaoImpl<VoteUserInfo> implements VoteUserInfoDao {

}
