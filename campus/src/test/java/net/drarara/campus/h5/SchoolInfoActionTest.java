/*
 * Checks the news actions against rows inserted directly into NEWS. It covers showing one item by
 * id or the newest item of a customer's type, the view each type picks, the list page's
 * attributes, and the paged JSON load with cut text, first image, time text and stored image
 * lists. The news helper dates each row hoursAgo in the past and returns the largest id, which is
 * the row just inserted.
 */
package net.drarara.campus.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.Map;

import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.drarara.campus.h5.entity.News;

public class SchoolInfoActionTest extends CampusTestCase {

	private long news(long customerId, int type, boolean enabled, String title, String summary, String content, String contentImages, long hoursAgo) {
		// Hours become milliseconds: 2 hours is 7,200,000 ms, which the load shows as "2小时前".
		jdbc.update("insert into NEWS (title, summary, content, createTime, creator, customerId, enabled, contentImages, type) values (?,?,?,?,?,?,?,?,?)",
				title, summary, content, new Timestamp(System.currentTimeMillis() - hoursAgo * 3600 * 1000), "admin", customerId, enabled, contentImages, type);
		return jdbc.queryForObject("select max(id) from NEWS", Long.class);
	}

	@Test
	public void infoByIdOrNewestOfTypeElseNoinfo() throws Exception {
		// Only enabled rows of customer 1 should count: the disabled row is newer but must be
		// skipped, and the customer 2 row belongs to another school.
		long id = news(1, 2, true, "老新闻", null, "<p>old</p>", "[]", 5);
		news(1, 2, true, "新新闻", null, "<p>new</p>", "[]", 1);
		news(1, 2, false, "停用新闻", null, "<p>off</p>", "[]", 0);
		news(2, 2, true, "别校新闻", null, "<p>other</p>", "[]", 0);
		// An empty output together with a forwarded URL means the action rendered a JSP rather
		// than writing text.
		assertTrue(call("/h5/schoolInfo_info.action", "id", String.valueOf(id)).isEmpty());
		assertEquals("/WEB-INF/jsp/news/info.jsp", response.getForwardedUrl());
		assertEquals("老新闻", ((News) request.getAttribute("data")).getTitle());
		call("/h5/schoolInfo_info.action", "customerId", "1", "type", "2");
		assertEquals("新新闻", ((News) request.getAttribute("data")).getTitle());
		// Customer 3 has no news and id 999999 does not exist; both must end on the no-info page.
		call("/h5/schoolInfo_info.action", "customerId", "3", "type", "2");
		assertEquals("/WEB-INF/jsp/news/noinfo.jsp", response.getForwardedUrl());
		call("/h5/schoolInfo_info.action", "id", "999999");
		assertEquals("/WEB-INF/jsp/news/noinfo.jsp", response.getForwardedUrl());
	}

	@Test
	public void eachTypeToItsView() throws Exception {
		// The entry at index type minus 1 is the expected result: type 11 shares the news view
		// with type 2, and type 12, which has no NEWS_TYPE constant, gives "success".
		String[] views = { "schoolinfo", "newsinfo", "noticeinfo", "toschoolinfo", "probleminfo", "floorinfo", "mapinfo", "welcomeinfo",
				"imburseinfo", "digestinfo", "newsinfo", "success" };
		for (int type = 1; type <= views.length; type++) {
			long id = news(1, type, true, "t" + type, null, "", "[]", 0);
			// Sets the shared request directly instead of using call, so each pass overwrites the
			// id parameter.
			request.setParameter("id", String.valueOf(id));
			assertEquals("type " + type, views[type - 1], getActionProxy("/h5/schoolInfo_info.action").execute());
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void listPage() throws Exception {
		call("/h5/schoolInfo_list.action", "customerId", "1", "type", "11");
		assertEquals("/WEB-INF/jsp/news/list.jsp", response.getForwardedUrl());
		// The attributes keep their parsed types: type is the Integer 11 and customerId is the
		// Long 1.
		assertEquals(11, request.getAttribute("type"));
		assertEquals(1L, request.getAttribute("customerId"));
		assertEquals("讯息与公告", ((Map<Integer, String>) request.getAttribute("typeMap")).get(11));
	}

	@Test
	public void loadCutsTitlesFindsImagesAndSavesThem() throws Exception {
		// A 17-character title, and content holding two img tags in different letter case and
		// quote style; contentImages is null, so the load must parse the content and store the
		// result.
		long withImages = news(1, 2, true, "一二三四五六七八九十一二三四五六七", "摘", "<p><img alt='a' src=\"http://img/a.png\"><IMG src='http://img/b.jpg'></p>", null, 2);
		news(1, 3, true, "通知", null, "", "[\"http://img/n.png\"]", 30);
		news(1, 1, true, "简介", null, "", "[]", 0);
		news(2, 2, true, "别校", null, "", "[]", 0);
		// Type 11 gathers customer 1's type 2 and 3 rows and leaves out the type 1 row and
		// customer 2's row, giving totalCount 2, newest first.
		JSONObject page = json("/h5/schoolInfo_load.action", "customerId", "1", "type", "11", "currPage", "1", "pageSize", "10");
		assertEquals(2, page.getIntValue("totalCount"));
		JSONArray results = page.getJSONArray("results");
		JSONObject first = results.getJSONObject(0);
		// Seventeen characters become the first 16 plus "...".
		assertEquals("一二三四五六七八九十一二三四五六...", first.getString("title"));
		assertEquals("http://img/a.png", first.getString("firstImgUrl"));
		assertEquals("2小时前", first.getString("createTime"));
		assertFalse(first.getBooleanValue("noticeFlag"));
		JSONObject notice = results.getJSONObject(1);
		// A null summary comes back as an empty string.
		assertEquals("", notice.getString("summary"));
		assertEquals("http://img/n.png", notice.getString("firstImgUrl"));
		// For the notice, 30 hours old, the expected time text is month, day, hour and minute, not
		// the relative form the news item gets.
		assertTrue(notice.getString("createTime").matches("\\d\\d月\\d\\d日 \\d\\d:\\d\\d"));
		assertTrue(notice.getBooleanValue("noticeFlag"));
		// The URLs found in the content are written back to the row as a JSON array.
		assertEquals("[\"http://img/a.png\",\"http://img/b.jpg\"]", jdbc.queryForObject("select contentImages from NEWS where id=?", String.class, withImages));
	}

	@Test
	public void loadCutsSummaryAndPagesByOffset() throws Exception {
		StringBuilder summary = new StringBuilder();
		// 45 digits repeating 0 to 9, so the cut at 40 can be checked exactly.
		for (int i = 0; i < 45; i++) {
			summary.append(i % 10);
		}
		// An empty contentImages together with content that has no img tag gives an empty
		// firstImgUrl.
		news(1, 2, true, "甲", summary.toString(), "<p>没有图片</p>", "", 1);
		news(1, 2, true, "乙", "短", "", "[]", 0);
		// With pageSize 1, page 2 starts at offset 1, which is the older row when sorted newest
		// first.
		JSONObject second = json("/h5/schoolInfo_load.action", "customerId", "1", "type", "2", "currPage", "2", "pageSize", "1")
				.getJSONArray("results").getJSONObject(0);
		assertEquals("甲", second.getString("title"));
		assertEquals(summary.substring(0, 40) + "...", second.getString("summary"));
		assertEquals("", second.getString("firstImgUrl"));
	}
}
