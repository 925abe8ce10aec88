/*
 * Exercises the vote actions against a platform stub started once for the whole class, with tables
 * seeded through small insert helpers. It covers entrance redirects and per-user keys, user info
 * by key or share key, and one vote per user raising the class and school counts. It also covers
 * the gap message for a class outside the top five, share links, the JS-API config, the Excel
 * import with its error file, and the admin list and save.
 */
package net.drarara.campus.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.servlet.ServletException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.opensymphony.xwork2.ActionProxy;

import net.drarara.campus.h5.action.VoteAction;

import net.drarara.campus.oauth2.client.auth.Oauth;
import net.drarara.campus.platform.PlatformStub;

public class VoteActionTest extends CampusTestCase {
	private static PlatformStub platform;

	@BeforeClass
	public static void startPlatform() throws Exception {
		platform = new PlatformStub().start();
	}

	@AfterClass
	public static void stopPlatform() {
		platform.stop();
	}

	/**
	 * Returns the new id through max(id), which holds because the tables start empty and ids grow
	 * with each insert.
	 */
	private long voteClass(String customerCode, String className, long poll) {
		jdbc.update("insert into VOTE_CLASS (customerCode, customerName, className, poll) values (?,?,?,?)", customerCode, customerCode + "学院", className, poll);
		return jdbc.queryForObject("select max(id) from VOTE_CLASS", Long.class);
	}

	private void school(String customerCode, long poll) {
		jdbc.update("insert into VOTE_SCHOOL (customerCode, customerName, poll) values (?,?,?)", customerCode, customerCode + "学院", poll);
	}

	/**
	 * type is inserted as 0, so every seeded user has not voted yet; outid simply repeats the key.
	 */
	private void user(String uuid, String customerCode) {
		jdbc.update("insert into VOTE_USER_INFO (uuid, customerCode, customerName, userName, outid, type) values (?,?,?,?,?,0)", uuid, customerCode,
				customerCode + "学院", "u", uuid);
	}

	private String entrance(String token) throws Exception {
		try {
			call("/h5/vote_entrance.action", "token", token);
		} catch (ServletException redirected) {
			// the test case reports a 302 as an error
		}
		// The redirect target stays on the mock response even though the call threw.
		return response.getRedirectedUrl();
	}

	@Test
	public void entranceMakesOneKeyPerUserOrSendsToTheErrorPage() throws Exception {
		// The same authorization code maps to the same platform user, so the second entrance must
		// reuse the stored key; a different code must get a different key.
		String alice = entrance(Oauth.getAccessTokenByCode("code-alice").getAccessToken());
		assertTrue(alice, alice.startsWith("http://127.0.0.1:8080/vote/index.html?key="));
		assertEquals(alice, entrance(Oauth.getAccessTokenByCode("code-alice").getAccessToken()));
		assertNotEquals(alice, entrance(Oauth.getAccessTokenByCode("code-bob").getAccessToken()));
		// The text after "key=" is the uuid stored for that user, and the school code saved with
		// it comes from the platform stub.
		assertEquals("S001", jdbc.queryForObject("select customerCode from VOTE_USER_INFO where uuid=?", String.class, alice.split("key=")[1]));
		// Error type 0 is for an empty token, 1 for a token the platform refuses, and 2 for the
		// third user, whom the action turns away. None of these add a row, so only the two
		// accepted users remain.
		assertTrue(entrance("").endsWith("/vote/error.html?type=0"));
		assertTrue(entrance("no-such-token").endsWith("/vote/error.html?type=1"));
		assertTrue(entrance(Oauth.getAccessTokenByCode("code-carol").getAccessToken()).endsWith("/vote/error.html?type=2"));
		assertEquals(2, jdbc.queryForObject("select count(*) from VOTE_USER_INFO", Integer.class).intValue());
	}

	@Test
	public void userInfoByKeyOrShareKeyElseAllSchools() throws Exception {
		voteClass("S001", "一班", 3);
		voteClass("S001", "二班", 5);
		// The school's poll of 8 equals 3 + 5, the sum of its two classes.
		school("S001", 8);
		user("k1", "S001");
		user("k2", "S009");
		jdbc.update("update VOTE_USER_INFO set shareUuid=? where uuid=?", "s1", "k1");
		// Looking up by uuid and by shareUuid must give the same data.
		for (String key : new String[] { "k1", "s1" }) {
			JSONObject data = json("/h5/vote_getUserInfo.action", "key", key).getJSONObject("data");
			assertTrue(data.getBooleanValue("schoolType"));
			// Classes come highest poll first, so 二班 with 5 votes leads.
			assertEquals("二班", data.getJSONArray("classList").getJSONObject(0).getString("className"));
			assertEquals(4.0, data.getDoubleValue("toDayMoney"), 0);
		}
		// S009 has no classes, so schoolType is false and the reply lists the schools instead; the
		// only seeded school, S001, counts its 2 classes.
		JSONObject noClasses = json("/h5/vote_getUserInfo.action", "key", "k2").getJSONObject("data");
		assertFalse(noClasses.getBooleanValue("schoolType"));
		assertEquals(2, noClasses.getJSONArray("schoolList").getJSONObject(0).getIntValue("countClass"));
		// An unknown key is answered with code_ 99.
		assertEquals(99, json("/h5/vote_getUserInfo.action", "key", "nobody").getIntValue("code_"));
	}

	@Test
	public void voteRaisesClassAndSchoolOncePerUser() throws Exception {
		// The class voted for belongs to S002 while the voter is from S001, so voting for another
		// school's class must be allowed.
		long classId = voteClass("S002", "中文1班", 0);
		voteClass("S001", "一班", 0);
		school("S001", 0);
		school("S002", 0);
		user("k1", "S001");
		// An empty key is rejected before any lookup.
		assertEquals("入口参数错误！", json("/h5/vote_vote.action", "key", "", "classId", "1").getString("message_"));
		assertFalse(json("/h5/vote_getAllSchool.action", "key", "k1").getJSONObject("data").getBooleanValue("userVote"));
		JSONObject vote = json("/h5/vote_vote.action", "key", "k1", "classId", String.valueOf(classId));
		assertTrue(vote.getBooleanValue("result_"));
		assertEquals("中文1班", vote.getJSONObject("data").getString("className"));
		// A second vote by the same user is refused and an unknown key fails, so after three
		// attempts the class poll is still 1.
		assertEquals("已经投过票了！", json("/h5/vote_vote.action", "key", "k1", "classId", String.valueOf(classId)).getString("message_"));
		assertFalse(json("/h5/vote_vote.action", "key", "nobody", "classId", String.valueOf(classId)).getBooleanValue("result_"));
		assertEquals(1L, jdbc.queryForObject("select poll from VOTE_CLASS where id=?", Long.class, classId).longValue());
		JSONObject schools = json("/h5/vote_getAllSchool.action", "key", "k1").getJSONObject("data");
		assertTrue(schools.getBooleanValue("userVote"));
		// After the vote, S002 leads the school list with poll 1, and voteSchool marks it as the
		// school the user voted for.
		JSONObject first = schools.getJSONArray("schoolList").getJSONObject(0);
		assertEquals("S002", first.getString("customerCode"));
		assertEquals(1, first.getIntValue("poll"));
		assertTrue(first.getBooleanValue("voteSchool"));
		JSONObject classes = json("/h5/vote_getClassByCostomCode.action", "key", "k1", "customerCode", "S002").getJSONObject("data");
		// myClassId reports the class id that the vote stored on the user.
		assertEquals(classId, classes.getLongValue("myClassId"));
		assertEquals(1, classes.getJSONArray("classList").getJSONObject(0).getIntValue("poll"));
		// This variant needs no key and still lists the school's classes.
		assertEquals("中文1班", json("/h5/vote_getClassByCostomCode2.action", "customerCode", "S002").getJSONObject("data")
				.getJSONArray("classList").getJSONObject(0).getString("className"));
	}

	@Test
	public void votesBehindTheFifthClassAreCounted() throws Exception {
		// Classes 1班 to 5班 get polls 9, 8, 7, 6 and 5; 六班 starts at 0.
		for (int i = 1; i <= 5; i++) {
			voteClass("S001", i + "班", 10 - i);
		}
		long last = voteClass("S001", "六班", 0);
		user("k1", "S001");
		// After the vote 六班 has 1 and fifth place has 5, so it is 5 - 1 = 4 votes short; user info
		// must show the same message.
		assertEquals("距离获得奖金还有4票", json("/h5/vote_vote.action", "key", "k1", "classId", String.valueOf(last)).getJSONObject("data")
				.getString("myClassMessage"));
		assertEquals("距离获得奖金还有4票", json("/h5/vote_getUserInfo.action", "key", "k1").getJSONObject("data").getString("myClassMessage"));
	}

	@Test
	public void shareUrlIsMadeOnceAndKept() throws Exception {
		user("k1", "S001");
		// The first request makes and stores a share key; the second must return the same address.
		String url = json("/h5/vote_getVoteShareURL.action", "key", "k1").getJSONObject("data").getString("shareUrl");
		assertTrue(url.startsWith("http://127.0.0.1:8080/vote/share.html?key="));
		assertEquals(url, json("/h5/vote_getVoteShareURL.action", "key", "k1").getJSONObject("data").getString("shareUrl"));
		assertEquals(url.split("key=")[1], jdbc.queryForObject("select shareUuid from VOTE_USER_INFO where uuid=?", String.class, "k1"));
		// For a key with no user, the address falls back to the given key itself.
		assertTrue(json("/h5/vote_getVoteShareURL.action", "key", "other").getJSONObject("data").getString("shareUrl").endsWith("?key=other"));
	}

	@Test
	public void jsapiConfigFromThePlatform() throws Exception {
		// The page address is passed to the platform stub and comes back as url in the config.
		JSONObject config = json("/h5/vote_getUseJsapi.action", "shareURL", "http://h5/vote?key=1");
		assertEquals("http://h5/vote?key=1", config.getString("url"));
		assertEquals(40, config.getString("signature").length());
	}

	@Test
	public void importAddsClassesAndSchoolsAndKeepsBadRows() throws Exception {
		// The import page action returns success without any file.
		assertEquals("success", getActionProxy("/h5/vote_importAllClass.action").execute());
		// Rows that exist before the import: 一班 must keep its poll of 4.
		school("S001", 0);
		voteClass("S001", "一班", 4);
		File xls = File.createTempFile("classes", ".xls");
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		// Rows in order: header, a duplicate of an existing class, a new class, a new school, and
		// a row with a blank school name that must be rejected.
		String[][] rows = { { "学校编码", "学校名称", "班级名称" }, { "S001", "S001学院", "一班" }, { "S001", "S001学院", "二班" }, { "S003", "南湖学院", "三班" },
				{ "S003", "", "四班" } };
		for (int i = 0; i < rows.length; i++) {
			Row row = sheet.createRow(i);
			for (int j = 0; j < 3; j++) {
				row.createCell(j).setCellValue(rows[i][j]);
			}
		}
		OutputStream out = new FileOutputStream(xls);
		workbook.write(out);
		out.close();
		ActionProxy proxy = getActionProxy("/h5/vote_importAll.action");
		((VoteAction) proxy.getAction()).setFile(xls);
		((VoteAction) proxy.getAction()).setFileFileName("classes.xls");
		proxy.execute();
		// 3 = the existing 一班 + 二班 + 三班; the duplicate adds nothing and 四班 is rejected.
		assertEquals(3, jdbc.queryForObject("select count(*) from VOTE_CLASS", Integer.class).intValue());
		assertEquals(4L, jdbc.queryForObject("select poll from VOTE_CLASS where className=?", Long.class, "一班").longValue());
		// S003's name comes from the 三班 row, the only complete row with that code.
		assertEquals("南湖学院", jdbc.queryForObject("select customerName from VOTE_SCHOOL where customerCode=?", String.class, "S003"));
		// The action puts the error file's path, relative to the web root, in the session.
		File errors = new File(servletContext.getRealPath("/"), (String) proxy.getInvocation().getInvocationContext().getSession().get("errorFile"));
		Workbook bad = new HSSFWorkbook(new FileInputStream(errors));
		assertEquals("四班", bad.getSheetAt(0).getRow(1).getCell(2).getStringCellValue());
		// Header plus the one bad row.
		assertEquals(2, bad.getSheetAt(0).getPhysicalNumberOfRows());
		errors.delete();
	}

	@Test
	public void gridListsNewestFirstAndSaves() throws Exception {
		voteClass("S001", "一班", 0);
		long second = voteClass("S001", "二班", 2);
		// vote_list writes a JSON array of classes, newest id first.
		JSONArray rows = JSONArray.parseArray(call("/h5/vote_list.action"));
		assertEquals(second, rows.getJSONObject(0).getLongValue("id"));
		assertEquals("二班", rows.getJSONObject(0).getString("className"));
		// Without data.id, save inserts a row and replies with its id; with data.id it updates
		// that row in place.
		JSONObject saved = json("/h5/vote_save.action", "data.className", "三班", "data.customerCode", "S002", "data.customerName", "S002学院");
		assertEquals("三班", jdbc.queryForObject("select className from VOTE_CLASS where id=?", String.class, saved.getLong("id")));
		json("/h5/vote_save.action", "data.id", String.valueOf(second), "data.className", "二班改", "data.customerCode", "S001", "data.poll", "2");
		assertEquals("二班改", jdbc.queryForObject("select className from VOTE_CLASS where id=?", String.class, second));
	}
}
