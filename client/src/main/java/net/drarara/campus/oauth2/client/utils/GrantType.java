package net.drarara.campus.oauth2.client.utils;

/**
 * OAuth2 grant types; toString() gives the value sent on the wire.
 */
public enum GrantType {
	/**
	 * Wire values are lower case; name() still gives the constant's own name.
	 */
	AUTHORIZATION_CODE("authorization_code"), REFRESH_TOKEN("refresh_token"), CLIENT_CREDENTIALS("client_credentials");

	private final String value;

	private GrantType(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
