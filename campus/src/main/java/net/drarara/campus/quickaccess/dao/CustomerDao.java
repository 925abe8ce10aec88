/*
 * Customer data access contract, with all operations inherited from BaseDao.
 */
package net.drarara.campus.quickaccess.dao;

import net.drarara.campus.quickaccess.entity.Customer;
import net.drarara.v3.extend.orm.dao.BaseDao;

public interface CustomerDao extends BaseDao<Customer> {

}
