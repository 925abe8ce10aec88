/*
 * Implements ProgramDao on the inherited base DAO and adds updateCount, which raises one PROGRAM_
 * row's COUNT_ by one through a single native update on the current session.
 */
package net.drarara.campus.h5.dao.impl;

import net.drarara.campus.h5.dao.ProgramDao;
import net.drarara.campus.h5.entity.Program;
import net.drarara.v3.extend.orm.hibernate.HibernateSequenceBaseDaoImpl;

import org.hibernate.SQLQuery;

public class ProgramDaoImpl extends HibernateSequenceBaseDaoImpl<Program> implements ProgramDao {

	@Override
	public void updateCount(Long id) {
		SQLQuery sqlQuery = getSessionFactory().getCurrentSession()
				.createSQLQuery("update PROGRAM_ t set t.COUNT_=(t.COUNT_+1)  where t.ID_=?");
		sqlQuery.setLong(0, id);
		sqlQuery.executeUpdate();
	}
}
