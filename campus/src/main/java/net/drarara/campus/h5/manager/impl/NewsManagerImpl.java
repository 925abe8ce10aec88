/*
 * Serves NewsManager by casting the inherited dao to NewsDao for the paged query. It also pulls
 * image URLs out of HTML content with one case-insensitive regex.
 */
package net.drarara.campus.h5.manager.impl;

import com.alibaba.fastjson.JSONArray;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.drarara.campus.h5.dao.NewsDao;
import net.drarara.campus.h5.entity.News;
import net.drarara.campus.h5.manager.NewsManager;
import net.drarara.v3.extend.manager.BaseManagerImpl;
import net.drarara.v3.extend.orm.Pagination;

public class NewsManagerImpl extends BaseManagerImpl<News> implements NewsManager {

	/**
	 * Group 1 captures the quoted src value of an img tag, with single or double quotes; a src
	 * written without quotes does not match. Example: <IMG src='b.jpg'> yields b.jpg.
	 */
	private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE);

	@Override
	public Pagination<News> findNews(int beginIndex, int pageSize, long customerId, int type) {
		return ((NewsDao) dao).findNews(beginIndex, pageSize, customerId, type);
	}

	@Override
	public String patternContentImages(String content) {
		// Null or image-free content still yields the empty array text "[]" rather than null.
		JSONArray images = new JSONArray();
		if (content != null) {
			Matcher matcher = IMG_SRC.matcher(content);
			while (matcher.find()) {
				images.add(matcher.group(1));
			}
		}
		return images.toJSONString();
	}
}
