/*
 * Pages through enabled News rows for one customer and type, optionally narrowed by a flag. Each
 * method builds one HQL body and runs it twice: first as a count that sizes a SimplePagination,
 * then as a newest-first projection limited to the requested row window. Any exception is only
 * logged, and the method returns whatever pagination was built by then.
 */
package net.drarara.campus.h5.dao.impl;

import java.util.ArrayList;
import java.util.List;

import net.drarara.campus.h5.dao.NewsDao;
import net.drarara.campus.h5.entity.News;
import net.drarara.v3.extend.orm.Pagination;
import net.drarara.v3.extend.orm.SimplePagination;
import net.drarara.v3.extend.orm.hibernate.HibernateBaseDaoImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;

public class NewsDaoImpl extends HibernateBaseDaoImpl<News> implements NewsDao {

	@SuppressWarnings("rawtypes")
	@Override
	public Pagination<News> findNews(Integer beginIndex, Integer pageSize, long customerId, Integer type) {
		SimplePagination<News> p = null;
		Session currentSession = this.getSessionFactory().getCurrentSession();
		List<News> list = new ArrayList<News>();
		try {
			StringBuffer sb = new StringBuffer();
			sb.append("  from News t where 1=1 ");
			//讯息与公告
			if(News.NEWS_TYPE_NEWS_NOTICE==type){
				// The combined notice type matches rows of either the news type or the notice
				// type; any other value is matched exactly.
				sb.append(" and (t.type="+News.NEWS_TYPE_NEWS+" or t.type="+News.NEWS_TYPE_NOTICE+") ");
			}else{
				sb.append(" and t.type="+type+" ");
			}
			sb.append(" and t.customerId="+customerId+" ");
			sb.append(" and t.enabled= 1 ");
			// The same HQL body serves both the count query and the page query; only the page query
			// is ordered, since a count query with ORDER BY fails on strict databases.
			// The count covers all matching rows, ignoring beginIndex and pageSize.
			Query queryCount = currentSession.createQuery("select count(*) " + sb.toString());
			Long totalCount = (Long) queryCount.uniqueResult();
			// The pagination is built with start 0, pageSize and the total narrowed to int;
			// beginIndex applies only to the row query below.
			p = new SimplePagination<News>(0, pageSize, totalCount.intValue());
			// The constructor projection fills only these ten fields, so other News properties
			// stay unset on the returned objects.
			Query query = currentSession
					.createQuery("select new News(t.id, t.title,t.summary, t.createTime,t.creator,t.customerId,t.enabled,t.icon,t.contentImages,t.type) "+sb.toString()+" order by t.createTime desc ");
			// beginIndex is a row offset, not a page number: beginIndex 20 with pageSize 10
			// returns rows 21 to 30.
			query.setFirstResult(beginIndex);
			query.setMaxResults(pageSize);
			list = query.list();
			p.setResults(list);
		} catch (Exception e) {
			// p is returned as it stands: null if the count query failed, or without results set
			// if the row query failed.
			this.logger.error(null, e);
		}
		return p;
	}

	
	/**
	 * Works like the four-argument version, but adds a named flag condition that must be bound
	 * separately on each of the two queries.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public Pagination<News> findNews(Integer beginIndex, Integer pageSize, long customerId, Integer type, String flag) {
		SimplePagination<News> p = null;
		Session currentSession = this.getSessionFactory().getCurrentSession();
		List<News> list = new ArrayList<News>();
		try {
			StringBuffer sb = new StringBuffer();
			sb.append("  from News t where 1=1 ");
			//讯息与公告
			if(News.NEWS_TYPE_NEWS_NOTICE==type){
				sb.append(" and (t.type="+News.NEWS_TYPE_NEWS+" or t.type="+News.NEWS_TYPE_NOTICE+") ");
			}else{
				sb.append(" and t.type="+type+" ");
			}
			sb.append(" and t.customerId="+customerId+" ");
			sb.append(" and t.flag=:flag ");
			sb.append(" and t.enabled= 1 ");
			Query queryCount = currentSession.createQuery("select count(*) " + sb.toString());
			queryCount.setParameter("flag", flag);
			Long totalCount = (Long) queryCount.uniqueResult();
			p = new SimplePagination<News>(0, pageSize, totalCount.intValue());
			Query query = currentSession
					.createQuery("select new News(t.id, t.title,t.summary, t.createTime,t.creator,t.customerId,t.enabled,t.icon,t.contentImages,t.type) "+sb.toString()+" order by t.createTime desc ");
			query.setParameter("flag", flag);
			query.setFirstResult(beginIndex);
			query.setMaxResults(pageSize);
			list = query.list();
			p.setResults(list);
		} catch (Exception e) {
			this.logger.error(null, e);
		}
		return p;
	}

	
}
