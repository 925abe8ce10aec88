package net.drarara.campus.oauth2.client.utils.http;

import java.util.List;
import java.util.Map;

/**
 * One HTTP answer: status, headers and body text.
 */
public class ResponseEntity {
	private final int httpStatus;
	private final Map<String, List<String>> headers;
	private final String body;

	public ResponseEntity(int httpStatus, Map<String, List<String>> headers, String body) {
		this.httpStatus = httpStatus;
		this.headers = headers;
		this.body = body;
	}

	public String getBody() {
		return body;
	}

	/**
	 * First value of the header, names compared ignoring case; null when absent.
	 */
	public String getHeaderValue(String name) {
		for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
			// HttpURLConnection keys the status line under null, which equalsIgnoreCase never
			// matches; an empty value list is passed over.
			if (name.equalsIgnoreCase(entry.getKey()) && !entry.getValue().isEmpty()) {
				return entry.getValue().get(0);
			}
		}
		return null;
	}

	public int getHttpStatus() {
		return httpStatus;
	}
}
