/*
 * Student DAO implementation that inherits all behaviour from the Hibernate sequence base class.
 */
package net.drarara.campus.quickaccess.dao;

import net.drarara.campus.quickaccess.entity.Student;
import net.drarara.v3.extend.orm.hibernate.HibernateSequenceBaseDaoImpl;

public class StudentDaoImpl extends HibernateSequenceBaseDaoImpl<Student> implements StudentDao {

}
