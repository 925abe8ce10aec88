/*
 * Customer DAO implementation whose behaviour comes entirely from the Hibernate sequence base
 * class.
 */
package net.drarara.campus.quickaccess.dao;

import net.drarara.campus.quickaccess.entity.Customer;
import net.drarara.v3.extend.orm.hibernate.HibernateSequenceBaseDaoImpl;

public class CustomerDaoImpl extends HibernateSequenceBaseDaoImpl<Customer> implements CustomerDao {

}
