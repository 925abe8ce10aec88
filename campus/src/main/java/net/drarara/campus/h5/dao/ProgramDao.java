/*
 * Data access for Program entities, plus one method that increments a program's counter.
 */
package net.drarara.campus.h5.dao;

import net.drarara.campus.h5.entity.Program;
import net.drarara.v3.extend.orm.dao.BaseDao;

public interface ProgramDao extends BaseDao<Program> {

	void updateCount(Long id);
}
