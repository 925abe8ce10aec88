package net.drarara.campus.oauth2.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import net.drarara.campus.oauth2.client.auth.Oauth;
import net.drarara.campus.oauth2.client.exception.OpenCampusException;
import net.drarara.campus.oauth2.client.model.AccessToken;
import net.drarara.campus.oauth2.client.model.RechargeApplyEntity;
import net.drarara.campus.oauth2.client.model.RechargeBalanceEntity;
import net.drarara.campus.oauth2.client.request.BigdataContext;
import net.drarara.campus.oauth2.client.request.DevContext;
import net.drarara.campus.oauth2.client.request.EcardContext;
import net.drarara.campus.oauth2.client.request.RechargeContext;
import net.drarara.campus.oauth2.client.request.RechargeStandardContext;
import net.drarara.campus.oauth2.client.request.TokenContext;
import net.drarara.campus.oauth2.client.request.TransportContext;
import net.drarara.campus.oauth2.client.request.UserContext;
import net.drarara.campus.oauth2.client.request.VCardContext;
import net.drarara.campus.oauth2.client.request.WanxiaoContext;
import net.drarara.campus.oauth2.client.utils.Config;
import net.drarara.campus.oauth2.client.utils.ConfigFactory;
import net.drarara.campus.oauth2.client.utils.DateTime;
import net.drarara.campus.oauth2.client.utils.Pboc3desmac;
import net.drarara.campus.platform.PlatformStub;

/** The client's jobs against the platform stand-in, started here on the port of config.properties. */
public class ClientTest {
	/**
	 * Read by Pboc3desmac.sign as two DES keys, the first 16 hex digits as K1 and the last 16 as
	 * K2; the platform signs 1/rest/pay/ answers with its pay_appsecret setting, so the MAC tests
	 * need that setting to hold this key.
	 */
	private static final String SECRET = "0123456789ABCDEFFEDCBA9876543210";
	private static PlatformStub platform;
	private static String token;

	@BeforeClass
	public static void startPlatform() throws Exception {
		platform = new PlatformStub().start();
		// Shared by the tests; tokenUserBigdataTransport expects it to belong to user 1001.
		token = Oauth.getAccessTokenByCode("code-alice").getAccessToken();
	}

	@AfterClass
	public static void stopPlatform() {
		platform.stop();
	}

	@Test
	public void signInUrls() throws Exception {
		// Built from config.properties: baseURL on port 18090, client_id campus-h5 and the
		// configured redirect_uri, percent-encoded.
		String base = "http://127.0.0.1:18090/authorize?client_id=campus-h5&redirect_uri=http%3A%2F%2F127.0.0.1%3A8080%2Fh5%2Fvote_entrance.action";
		assertEquals(base + "&response_type=code", Oauth.getAuthorizeURL());
		assertEquals(base + "&response_type=code&state=s&scope=base", Oauth.getAuthorizeURL("s", "base"));
		assertEquals(base + "&response_type=token&state=s&scope=base", Oauth.getAuthorizeURL("token", "s", "base"));
		// A redirect URI passed in replaces the configured one and is encoded too, e.g. "?" as %3F
		// and "=" as %3D.
		assertTrue(Oauth.getAuthorizeURL("http://x/?a=1", "code", "s", "base").contains("redirect_uri=http%3A%2F%2Fx%2F%3Fa%3D1&"));
		assertTrue(Oauth.getGrantAlertURL("s", "base").startsWith("http://127.0.0.1:18090/connect/grant?client_id=campus-h5&"));
	}

	@Test
	public void tokens() throws Exception {
		AccessToken first = Oauth.getAccessTokenByCode("code-bob");
		// 7200 is the platform's EXPIRES_IN for every issued token.
		assertEquals(7200, first.getExpireIn());
		AccessToken refreshed = Oauth.getAccessTokenByRefreshToken(first.getRefreshToken());
		// The refreshed token must map to the same user as code-bob, here 1002.
		assertTrue(new UserContext(refreshed.getAccessToken()).getUserInfo().contains("\"userId\":1002"));
		assertTrue(Oauth.getClientAccessTokenBySeret().getAccessToken().length() > 0);
		try {
			// The platform removes a refresh token when it is used, so this second exchange gets
			// invalid_grant and must throw.
			Oauth.getAccessTokenByRefreshToken(first.getRefreshToken());
			fail("a used refresh token must be refused");
		} catch (OpenCampusException expected) {
		}
	}

	@Test
	public void shortOrUnknownCodesAreRefused() {
		for (String code : new String[] { null, "abc", "unknown-code" }) {
			try {
				Oauth.getAccessTokenByCode(code);
				fail("code " + code + " must be refused");
			} catch (OpenCampusException expected) {
				// The message is checked only for "abc", the one code of 3 characters or fewer,
				// which must start with "invalid code value"; null and the unknown code need only
				// throw.
				assertTrue(code == null || code.length() > 3 || expected.getMessage().startsWith("invalid code value"));
			}
		}
	}

	@Test
	public void tokenUserBigdataTransport() {
		assertEquals(1001, new JSONObject(new TokenContext(token).getInfo()).getInt("user_id"));
		JSONObject user = new JSONObject(new UserContext(token).getUserInfo());
		assertEquals("S001", user.getString("customerCode"));
		assertTrue(user.getBoolean("bindEcard"));
		assertTrue(new UserContext(token).getDetailUserInfo().contains("20200001"));
		JSONObject hot = new JSONObject(new BigdataContext(token).getSchoolHotBBS("S001", 2, 10));
		assertEquals("10", hot.getJSONObject("data").getString("page_size"));
		// The platform's catch-all answer echoes the path and the request parameters under data,
		// so this checks the path the client builds and that "lines" arrives as the command
		// parameter.
		JSONObject bus = new JSONObject(new TransportContext(token).post("bus/list", "lines", "S001", "{}"));
		assertEquals("1/rest/bus/list", bus.getString("path"));
		assertEquals("lines", bus.getJSONObject("data").getString("command"));
	}

	@Test
	public void unknownTokenGetsTheRefusal() {
		// Unlike the signed recharge and wanxiao calls below, getUserInfo returns the unsigned
		// refusal body instead of throwing.
		assertEquals("invalid_token", new JSONObject(new UserContext("no-such-token").getUserInfo()).getString("error"));
	}

	@Test
	public void ecard() throws Exception {
		EcardContext ecard = new EcardContext(token);
		assertEquals("600001", new JSONObject(ecard.getEcardBaseInfo()).getJSONObject("data").getString("card_no"));
		assertEquals("2020-01-01", new JSONObject(ecard.getFund(0, 10, "2020-01-01", "2020-02-01")).getJSONObject("data").getString("begin_date"));
		InputStream captcha = ecard.getCaptcha();
		byte[] magic = new byte[4];
		assertEquals(4, captcha.read(magic));
		// PNG files start with byte 0x89 followed by "PNG", so bytes 1 to 3 show the image arrived
		// as raw bytes.
		assertEquals("PNG", new String(magic, 1, 3, "ASCII"));
	}

	@Test
	public void rechargeSignedForms() throws Exception {
		String answer = new RechargeContext(token).rechargeApply("campus-pay", "P01", "A1", 100, "1", "n1");
		assertEquals("A1", new JSONObject(answer).getJSONObject("data").getString("apply_id"));
		try {
			// With an unknown token the platform sends a 401 refusal without a sign, so the signed
			// balance call must throw and keep the status and body.
			new RechargeContext("no-such-token").balance("campus-pay", "P01", "n2");
			fail("an unsigned refusal must throw");
		} catch (OpenCampusException e) {
			assertEquals(401, e.getHttpStatus());
			assertTrue(e.getBody().contains("invalid_token"));
		}
	}

	@Test
	public void rechargeStandardJsonBodies() throws Exception {
		RechargeStandardContext standard = new RechargeStandardContext();
		standard.setAccessToken(token);
		RechargeApplyEntity apply = new RechargeApplyEntity();
		apply.setApp_id("campus-pay");
		apply.setSchool_id("S001");
		RechargeApplyEntity.RechargeApplyInner inner = new RechargeApplyEntity.RechargeApplyInner();
		inner.setCard_no("600001");
		inner.setApply_amount(500);
		apply.setData(Collections.singletonList(inner));
		// The JSON body comes back under data; client_id campus-h5 there shows the client adds it
		// to the request.
		JSONObject sent = new JSONObject(standard.rechargeApply(apply)).getJSONObject("data");
		assertEquals(500, sent.getJSONArray("data").getJSONObject(0).getInt("apply_amount"));
		assertEquals("campus-h5", sent.getString("client_id"));
		RechargeBalanceEntity balance = new RechargeBalanceEntity();
		balance.setData(Collections.<RechargeBalanceEntity.RechargeBalanceInner>emptyList());
		assertTrue(standard.balance(balance).contains("1/ecard/recharge/balance"));
	}

	@Test
	public void devPayIsMacSigned() throws Exception {
		DevContext dev = new DevContext(Oauth.getClientAccessTokenBySeret().getAccessToken());
		assertTrue(dev.payRegiester("campus-pay", SECRET, "1", "alice", "ID1").contains("\"user_name\":\"alice\""));
		assertTrue(dev.payGateways("campus-pay", SECRET, "M1001").contains("\"merchant_olid\":\"M1001\""));
		try {
			// With a different 32-digit secret the answer's MAC cannot match, so payOrder must
			// throw the sign-failure message.
			dev.payOrder("campus-pay", "FFFFFFFFFFFFFFFF0000000000000000", "1001", "M1001", "O1", 1, "", "", "", "", "", "", "", "");
			fail("an answer signed with another secret must throw");
		} catch (OpenCampusException expected) {
			assertEquals("签名验证失败", expected.getMessage());
		}
	}

	@Test
	public void pbocMacAndSortedText() {
		Map<String, Serializable> params = new HashMap<String, Serializable>();
		params.put("norce_str", "1");
		params.put("merchant_olid", "M1001");
		params.put("mobile", null);
		// TreeMap order puts merchant_olid first, and the null mobile is dropped.
		assertEquals("merchant_olid=M1001&norce_str=1", Pboc3desmac.sort(params));
		// worked out independently with openssl: CBC-DES under K1, then DES-decrypt K2, DES-encrypt K1
		assertEquals("FCB896EAC5011ECD", Pboc3desmac.sign(params, SECRET));
	}

	@Test
	public void vcardAndWanxiao() throws Exception {
		JSONObject order = new JSONObject(new VCardContext(token, "wx", "dev-1").order("1", "QR", "2.50"));
		assertEquals("2.50", order.getJSONObject("data").getString("opfare"));
		// opdt, which the client sends on its own, must look like yyyy-MM-dd HH:mm:ss.
		assertTrue(order.getJSONObject("data").getString("opdt").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		WanxiaoContext wanxiao = new WanxiaoContext(token);
		assertTrue(wanxiao.payGateways("M1001", "n3").contains("\"merchant_olid\":\"M1001\""));
		assertTrue(wanxiao.push("t", "hello", null, null, DateTime.Now()).contains("\"context\":\"hello\""));
		assertTrue(wanxiao.getProvince().contains("1/rest/get/province"));
		// The echoed data must not hold client_secret, so these signing calls may not send the
		// secret to the platform.
		assertFalse(new JSONObject(wanxiao.paySign("M1001", "O1", 1, "d", "n5")).getJSONObject("data").has("client_secret"));
		assertFalse(new JSONObject(wanxiao.appSign("M1001", "O1", 1, "d", "n6")).getJSONObject("data").has("client_secret"));
		try {
			new WanxiaoContext("no-such-token").payOrderQuery("M1001", "O1", "n4");
			fail("an unsigned refusal must throw");
		} catch (OpenCampusException expected) {
		}
	}

	@Test
	public void signedCallsThrowWhenThePlatformIsDown() throws Exception {
		// Stops the shared server so both signed calls meet a refused connection.
		platform.stop();
		try {
			try {
				new RechargeContext(token).balance("campus-pay", "P01", "n7");
				fail("a failed connection must throw");
			} catch (OpenCampusException expected) {
			}
			try {
				new DevContext(token).payGateways("campus-pay", SECRET, "M1001");
				fail("a failed connection must throw");
			} catch (OpenCampusException expected) {
			}
		} finally {
			// start() makes a new HttpServer on the same PlatformStub, whose token maps survive,
			// so later tests can keep using the shared token.
			platform.start();
		}
	}

	@Test
	public void configFromPropertiesThenInit() {
		Config config = ConfigFactory.getConfig();
		// Values come from config.properties on the test classpath; proxyHost is expected to be
		// unset.
		assertEquals("http://127.0.0.1:18090/", config.getBaseURL());
		assertEquals("P01", config.getPay_code());
		assertNull(config.getProxyHost());
		Config other = new Config();
		ConfigFactory.init(other);
		assertTrue(other == ConfigFactory.getConfig());
		// init swaps the config that getConfig returns for all callers, so the loaded one is put
		// back for the other tests.
		ConfigFactory.init(config);
	}
}
