/*
 * Stand-in for the maker's framework net.drarara.v3 (not served anywhere): only what campus
 * calls, handing on to Hibernate 3, Spring and Struts 2.
 */
package net.drarara.v3.extend.orm.hibernate;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;

import net.drarara.v3.extend.orm.Condition;
import net.drarara.v3.extend.orm.dao.BaseDao;

/**
 * BaseDao on the current session of a Hibernate SessionFactory; the entity type is the class's
 * type argument.
 */
public class HibernateBaseDaoImpl<T> implements BaseDao<T> {
	protected final Log logger = LogFactory.getLog(getClass());

	private final Class<T> entityClass;

	private SessionFactory sessionFactory;

	@SuppressWarnings("unchecked")
	public HibernateBaseDaoImpl() {
		Type type = getClass().getGenericSuperclass();
		while (!(type instanceof ParameterizedType)) {
			type = ((Class<?>) type).getGenericSuperclass();
		}
		entityClass = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
	}

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@SuppressWarnings("unchecked")
	public T get(Serializable id) {
		return (T) sessionFactory.getCurrentSession().get(entityClass, id);
	}

	public T save(T entity) {
		sessionFactory.getCurrentSession().save(entity);
		return entity;
	}

	public void update(T entity) {
		sessionFactory.getCurrentSession().update(entity);
	}

	@SuppressWarnings("unchecked")
	public List<T> findByCondition(Condition... conditions) {
		return criteria(conditions).list();
	}

	public int countByCondition(Condition... conditions) {
		return ((Number) criteria(conditions).setProjection(Projections.rowCount()).uniqueResult()).intValue();
	}

	private Criteria criteria(Condition... conditions) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(entityClass);
		for (Condition condition : conditions) {
			condition.applyTo(criteria);
		}
		return criteria;
	}
}
