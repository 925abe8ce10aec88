/*
 * Checked exception for platform failures; only the three-argument constructor keeps the answer
 * body and HTTP status, which otherwise read as null and 0, so a caller can inspect a refusal such
 * as a 401.
 */
package net.drarara.campus.oauth2.client.exception;

/**
 * 开放平台异常
 */
public class OpenCampusException extends Exception {
	private static final long serialVersionUID = 1L;

	/** 平台返回的内容 */
	private String body;

	/** 平台返回的HTTP状态 */
	private int httpStatus;

	public OpenCampusException(String message) {
		super(message);
	}

	public OpenCampusException(String message, Throwable cause) {
		super(message, cause);
	}

	public OpenCampusException(String message, String body, int httpStatus) {
		super(message);
		this.body = body;
		this.httpStatus = httpStatus;
	}

	public String getBody() {
		return body;
	}

	public int getHttpStatus() {
		return httpStatus;
	}
}
