/*
 * Stand-in for the campus open platform (a sign-in and payment service, not rebuilt): a plain
 * HTTP server on 127.0.0.1, on the port of the client's baseURL setting. It issues tokens for the
 * users in platform-users.json, refuses unknown tokens, answers the paths that the client calls
 * with JSON made from the request and the user's data, and signs its answers the way the client
 * checks them.
 */
package net.drarara.campus.platform;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.drarara.campus.oauth2.client.utils.MD5Utils;
import net.drarara.campus.oauth2.client.utils.Pboc3desmac;
import net.drarara.campus.oauth2.client.utils.SysProps;

public class PlatformStub {
	private static final int EXPIRES_IN = 7200;

	private final JSONObject data;
	private final Map<String, JSONObject> codes = new ConcurrentHashMap<String, JSONObject>();
	/** token -> user; a client-credentials token holds only the client_id */
	private final Map<String, JSONObject> tokens = new ConcurrentHashMap<String, JSONObject>();
	private final Map<String, JSONObject> refreshTokens = new ConcurrentHashMap<String, JSONObject>();
	private HttpServer server;

	public PlatformStub() {
		InputStream in = PlatformStub.class.getClassLoader().getResourceAsStream("platform-users.json");
		data = new JSONObject(new JSONTokener(in));
		JSONArray users = data.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			codes.put(users.getJSONObject(i).getString("code"), users.getJSONObject(i));
		}
	}

	public static void main(String[] args) throws IOException {
		new PlatformStub().start();
		System.out.println("platform stand-in listening on " + setting("baseURL"));
	}

	public PlatformStub start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", new URL(setting("baseURL")).getPort()), 0);
		server.createContext("/", exchange -> {
			try {
				handle(exchange);
			} catch (Exception e) {
				respond(exchange, 500, new JSONObject().put("error", "server_error").put("error_description", String.valueOf(e)).toString(), null);
			}
		});
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	private static String setting(String key) {
		return SysProps.props.getString(key).trim();
	}

	private void handle(HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getPath().substring(1);
		JSONObject query = parseForm(exchange.getRequestURI().getRawQuery());
		String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		JSONObject params = type != null && type.startsWith("application/json") ? new JSONObject(body) : parseForm(body);
		for (String key : query.keySet()) {
			if (!"access_token".equals(key)) {
				params.put(key, query.get(key));
			}
		}
		if ("accessToken".equals(path)) {
			token(exchange, params);
			return;
		}
		if ("1/wx/jsapi".equals(path)) {
			respond(exchange, 200, jsapi(params.optString("url")).toString(), null);
			return;
		}
		JSONObject holder = query.has("access_token") ? tokens.get(query.getString("access_token")) : null;
		boolean userPath = path.startsWith("1/user/") || path.startsWith("1/ecard/") || path.equals("1/captcha");
		if (holder == null || (userPath && !holder.has("userId"))) {
			refuse(exchange, 401, "invalid_token", "unknown or unfit access token");
			return;
		}
		if ("1/captcha".equals(path)) {
			exchange.getResponseHeaders().set("Content-Type", "image/png");
			byte[] png = captcha();
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
			return;
		}
		JSONObject answer;
		if ("token/info".equals(path)) {
			answer = new JSONObject().put("access_token", query.getString("access_token")).put("client_id", setting("client_id"))
					.put("user_id", holder.opt("userId")).put("expires_in", EXPIRES_IN);
		} else if (path.startsWith("1/user/")) {
			answer = new JSONObject(holder, "userId", "name", "nickname", "sex", "customerCode", "customerName", "outid", "bindEcard");
		} else if ("1/ecard/base".equals(path)) {
			answer = new JSONObject().put("code", 0).put("userId", holder.get("userId")).put("customerCode", holder.get("customerCode"))
					.put("data", holder.optJSONObject("card") == null ? JSONObject.NULL : holder.getJSONObject("card"));
		} else {
			answer = new JSONObject().put("code", 0).put("message", "ok").put("path", path)
					.put("userId", holder.opt("userId")).put("data", params);
		}
		String text = answer.toString();
		respond(exchange, 200, text, path.startsWith("1/rest/pay/") ? Pboc3desmac.sign(text, setting("pay_appsecret")) : MD5Utils.md5EncodeUpper(text));
	}

	private void token(HttpExchange exchange, JSONObject params) throws IOException {
		if (!setting("client_id").equals(params.optString("client_id")) || !setting("client_secret").equals(params.optString("client_secret"))) {
			refuse(exchange, 401, "invalid_client", "unknown client or wrong secret");
			return;
		}
		String grantType = params.optString("grant_type");
		JSONObject answer = new JSONObject().put("access_token", UUID.randomUUID().toString().replace("-", "")).put("expires_in", EXPIRES_IN);
		if ("client_credentials".equals(grantType)) {
			tokens.put(answer.getString("access_token"), new JSONObject().put("client_id", setting("client_id")));
			respond(exchange, 200, answer.toString(), null);
			return;
		}
		JSONObject user = "authorization_code".equals(grantType) ? codes.get(params.optString("code"))
				: "refresh_token".equals(grantType) ? refreshTokens.remove(params.optString("refresh_token")) : null;
		if (user == null) {
			refuse(exchange, 400, "invalid_grant", "unknown code or refresh token");
			return;
		}
		answer.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
		tokens.put(answer.getString("access_token"), user);
		refreshTokens.put(answer.getString("refresh_token"), user);
		respond(exchange, 200, answer.toString(), null);
	}

	/** WeChat JS-SDK config for the page URL: signature = SHA-1 of the ticket, nonce, timestamp and url */
	private JSONObject jsapi(String url) throws Exception {
		JSONObject jsapi = data.getJSONObject("jsapi");
		String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
		long timestamp = System.currentTimeMillis() / 1000;
		String text = "jsapi_ticket=" + jsapi.getString("ticket") + "&noncestr=" + nonce + "&timestamp=" + timestamp + "&url=" + url;
		StringBuilder signature = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
			signature.append(String.format("%02x", b));
		}
		return new JSONObject().put("appId", jsapi.getString("appId")).put("timestamp", timestamp).put("nonceStr", nonce)
				.put("signature", signature.toString()).put("url", url);
	}

	/** a small PNG of random noise and bars, in place of the platform's captcha */
	private static byte[] captcha() throws IOException {
		BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		Random random = new Random();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 80, 30);
		for (int i = 0; i < 4; i++) {
			g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
			g.fillRect(5 + i * 18, 5 + random.nextInt(10), 12, 10);
		}
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	/** a refusal carries no sign: the client's sign check rejects it */
	private static void refuse(HttpExchange exchange, int status, String error, String description) throws IOException {
		respond(exchange, status, new JSONObject().put("error", error).put("error_description", description).toString(), null);
	}

	private static void respond(HttpExchange exchange, int status, String text, String sign) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		if (sign != null) {
			exchange.getResponseHeaders().set("sign", sign);
		}
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		exchange.close();
	}

	private static JSONObject parseForm(String form) throws IOException {
		JSONObject params = new JSONObject();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
