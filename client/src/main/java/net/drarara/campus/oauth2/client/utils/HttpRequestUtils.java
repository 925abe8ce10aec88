package net.drarara.campus.oauth2.client.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.drarara.campus.oauth2.client.utils.http.ResponseEntity;

/**
 * HTTP calls to the open platform. An HTTP error status still returns its body; only a failed
 * connection throws.
 */
public class HttpRequestUtils {

	/**
	 * Posts the map as a form and returns the answer's body.
	 */
	public static String sendHttpRequestForm(String url, Map<String, Serializable> paramMap) throws IOException {
		return formRequest(url, paramMap, null).getBody();
	}

	/**
	 * Posts the map as a form (null values left out) with the given headers.
	 */
	public static ResponseEntity formRequest(String url, Map<String, Serializable> paramMap, Map<String, String> headers) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, Serializable> entry : paramMap.entrySet()) {
			// A null value leaves the key out rather than sending it empty.
			if (entry.getValue() == null) {
				continue;
			}
			if (form.length() > 0) {
				form.append('&');
			}
			// URLEncoder turns a space into '+', as form bodies expect: "a b&c" becomes "a+b%26c".
			form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
		}
		// An empty map still posts, with an empty body, since "" is not null.
		return send(url, "application/x-www-form-urlencoded;charset=UTF-8", form.toString(), headers);
	}

	/**
	 * Posts the text as a JSON body with the given headers.
	 */
	public static ResponseEntity sendJson(String url, String data, Map<String, String> headers) throws IOException {
		return send(url, "application/json;charset=UTF-8", data, headers);
	}

	public static ResponseEntity get(String url) throws IOException {
		return send(url, null, null, null);
	}

	/**
	 * The answer's body as a stream, for binary content such as a captcha image.
	 */
	public static InputStream getInPutStream(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Status 400 and up reads the error stream, which can be null when there is no body.
		return conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
	}

	private static ResponseEntity send(String url, String contentType, String body, Map<String, String> headers) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if (headers != null) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				// A caller's Content-Type is replaced below whenever there is a body.
				conn.setRequestProperty(header.getKey(), header.getValue());
			}
		}
		if (body != null) {
			// Must come before getOutputStream, which connects; after that these setters throw.
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType);
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes(StandardCharsets.UTF_8));
			out.close();
		}
		int status = conn.getResponseCode();
		// getInputStream would throw on an error status, so the error stream is read and its body
		// still returned.
		InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				text.write(buffer, 0, n);
			}
			in.close();
		}
		// Decoded as UTF-8 whatever charset the answer declares.
		return new ResponseEntity(status, conn.getHeaderFields(), new String(text.toByteArray(), StandardCharsets.UTF_8));
	}
}
