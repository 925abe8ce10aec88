/*
 * Stand-in for the maker's framework net.drarara.v3 (not served anywhere): only what campus
 * calls, handing on to Hibernate 3, Spring and Struts 2.
 */
package net.drarara.v3.extend.manager;

import java.io.Serializable;
import java.util.List;

import net.drarara.v3.extend.orm.Condition;

/**
 * Service for one entity type; each call runs in a transaction (see the Spring context).
 */
public interface BaseManager<T> {
	T get(Serializable id);

	T save(T entity);

	void update(T entity);

	List<T> findByCondition(Condition... conditions);

	int countByCondition(Condition... conditions);
}
