/*
 * Stand-in for the maker's framework net.drarara.v3 (not served anywhere): only what campus
 * calls, handing on to Hibernate 3, Spring and Struts 2.
 */
package net.drarara.v3.extend.orm.dao;

import java.io.Serializable;
import java.util.List;

import net.drarara.v3.extend.orm.Condition;

/**
 * Data access for one entity type.
 */
public interface BaseDao<T> {
	T get(Serializable id);

	T save(T entity);

	void update(T entity);

	List<T> findByCondition(Condition... conditions);

	int countByCondition(Condition... conditions);
}
