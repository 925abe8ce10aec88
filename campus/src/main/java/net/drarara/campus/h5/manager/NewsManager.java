package net.drarara.campus.h5.manager;

import net.drarara.campus.h5.entity.News;
import net.drarara.v3.extend.manager.BaseManager;
import net.drarara.v3.extend.orm.Pagination;

/**
 * Adds the paged list query and the image extraction that fills News.contentImages.
 */
public interface NewsManager extends BaseManager<News> {

	/**
	 * One page of a customer's enabled news of the type, newest first; beginIndex is a row offset.
	 */
	Pagination<News> findNews(int beginIndex, int pageSize, long customerId, int type);

	/**
	 * The image URLs of the content's img tags, in order, as a JSON array text.
	 */
	String patternContentImages(String content);
}
