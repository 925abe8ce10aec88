package net.drarara.campus.oauth2.client.model;

import java.io.Serializable;

import net.drarara.campus.oauth2.client.utils.json.JSONObject;

/**
 * 用户access token，含refresh_token及过期时间
 */
public class AccessToken implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Set only by the constructor and with no setters, so a parsed token does not change
	 * afterwards.
	 */
	private String accessToken;

	private String refreshToken;

	private int expireIn;

	/**
	 * Throws from the JSON parser if access_token, refresh_token or an integer expires_in is
	 * missing, e.g. when the platform answers with an error.
	 */
	public AccessToken(String res) {
		JSONObject json = new JSONObject(res);
		this.accessToken = json.getString("access_token");
		this.refreshToken = json.getString("refresh_token");
		this.expireIn = json.getInt("expires_in");
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public int getExpireIn() {
		return expireIn;
	}
}
