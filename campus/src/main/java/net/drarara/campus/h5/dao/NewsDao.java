/*
 * Data access for News entities, adding two paged lookups by customer and type, one of them also
 * filtered by a flag value.
 */
package net.drarara.campus.h5.dao;

import net.drarara.campus.h5.entity.News;
import net.drarara.v3.extend.orm.Pagination;
import net.drarara.v3.extend.orm.dao.BaseDao;

public interface NewsDao extends BaseDao<News> {
	public Pagination<News> findNews(Integer beginIndex, Integer pageSize, long customerId, Integer type);
	
	public Pagination<News> findNews(Integer beginIndex, Integer pageSize, long customerId, Integer type,String flag);
}
