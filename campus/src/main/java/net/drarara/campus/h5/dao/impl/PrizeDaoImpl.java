package net.drarara.campus.h5.dao.impl;

import net.drarara.campus.h5.dao.PrizeDao;
import net.drarara.campus.h5.entity.Prize;
import net.drarara.v3.extend.orm.hibernate.HibernateSequenceBaseDaoImpl;

/**
 * Sequence-based Hibernate DAO for Prize, with no extra methods.
 */
public class PrizeDaoImpl extends HibernateSequenceBaseDaoImpl<Prize> implements PrizeDao {

}
