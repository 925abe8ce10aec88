/*
 * Stand-in for the maker's framework net.drarara.v3 (not served anywhere): only what campus
 * calls, handing on to Hibernate 3, Spring and Struts 2.
 */
package net.drarara.v3.extend.manager;

import java.io.Serializable;
import java.util.List;

import net.drarara.v3.extend.orm.Condition;
import net.drarara.v3.extend.orm.dao.BaseDao;

/**
 * BaseManager handing each call on to its DAO.
 */
public class BaseManagerImpl<T> implements BaseManager<T> {
	protected BaseDao<T> dao;

	public void setDao(BaseDao<T> dao) {
		this.dao = dao;
	}

	public T get(Serializable id) {
		return dao.get(id);
	}

	public T save(T entity) {
		return dao.save(entity);
	}

	public void update(T entity) {
		dao.update(entity);
	}

	public List<T> findByCondition(Condition... conditions) {
		return dao.findByCondition(conditions);
	}

	public int countByCondition(Condition... conditions) {
		return dao.countByCondition(conditions);
	}
}
