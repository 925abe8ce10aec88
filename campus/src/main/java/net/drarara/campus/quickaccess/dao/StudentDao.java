/*
 * Student data access contract, with all operations inherited from BaseDao.
 */
package net.drarara.campus.quickaccess.dao;

import net.drarara.campus.quickaccess.entity.Student;
import net.drarara.v3.extend.orm.dao.BaseDao;

public interface StudentDao extends BaseDao<Student> {

}
