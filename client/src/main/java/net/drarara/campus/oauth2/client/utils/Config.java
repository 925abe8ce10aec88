/*
 * Holds client settings: server base address, client credentials, grant and response types,
 * redirect and payment notice addresses, payment identifiers, and proxy connection details. Each
 * string setting except the proxy ones is stored exactly as set and trimmed on every read, with
 * null passed through unchanged. ConfigFactory fills only the non-proxy settings, from SysProps,
 * so the proxy fields keep their defaults unless some caller sets them and hands the instance to
 * ConfigFactory.init.
 */
package net.drarara.campus.oauth2.client.utils;

public class Config {
	/**
	 * The string fields from here to pay_code may hold padded text, but callers only ever see it
	 * trimmed: storing " abc " reads back as "abc".
	 */
	private String baseURL;
	private String grant_type;
	private String response_type;
	private String client_id;
	private String client_secret;
	private String redirect_uri;
	private String pay_notice_url;
	private String pay_appid;
	private String pay_appsecret;
	private String pay_sourcetype;
	private String pay_acccode;
	private String pay_merchant_olid;
	private String pay_code;
	/**
	 * The proxy settings are not trimmed on read, and proxyPort stays 0 until it is set.
	 */
	private String proxyHost;
	private int proxyPort;
	private String proxyUser;
	private String proxyPassword;
	/**
	 * The null check must come first because calling trim on null would throw; a value made only
	 * of spaces reads back empty, not null.
	 */
	public String getBaseURL() {
		if(baseURL == null)
			return null;
		return baseURL.trim();
	}
	public void setBaseURL(String baseURL) {
		this.baseURL = baseURL;
	}
	public String getGrant_type() {
		if(grant_type == null)
			return null;
		return grant_type.trim();
	}
	public void setGrant_type(String grant_type) {
		this.grant_type = grant_type;
	}
	public String getResponse_type() {
		if(response_type == null)
			return null;
		return response_type.trim();
	}
	public void setResponse_type(String response_type) {
		this.response_type = response_type;
	}
	public String getClient_id() {
		if(client_id == null)
			return null;
		return client_id.trim();
	}
	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}
	/**
	 * Trimmed like the other settings, so a trailing space picked up from the property source does
	 * not become part of the credential.
	 */
	public String getClient_secret() {
		if(client_secret == null)
			return null;
		return client_secret.trim();
	}
	public void setClient_secret(String client_secret) {
		this.client_secret = client_secret;
	}
	public String getRedirect_uri() {
		if(redirect_uri == null)
			return null;
		return redirect_uri.trim();
	}
	public void setRedirect_uri(String redirect_uri) {
		this.redirect_uri = redirect_uri;
	}
	public String getPay_notice_url() {
		if(pay_notice_url == null)
			return null;
		return pay_notice_url.trim();
	}
	public void setPay_notice_url(String pay_notice_url) {
		this.pay_notice_url = pay_notice_url;
	}
	public String getPay_appid() {
		if(pay_appid == null)
			return null;
		return pay_appid.trim();
	}
	public void setPay_appid(String pay_appid) {
		this.pay_appid = pay_appid;
	}
	public String getPay_appsecret() {
		if(pay_appsecret == null)
			return null;
		return pay_appsecret.trim();
	}
	public void setPay_appsecret(String pay_appsecret) {
		this.pay_appsecret = pay_appsecret;
	}
	public String getPay_sourcetype() {
		if(pay_sourcetype == null)
			return null;
		return pay_sourcetype.trim();
	}
	public void setPay_sourcetype(String pay_sourcetype) {
		this.pay_sourcetype = pay_sourcetype;
	}
	public String getPay_acccode() {
		if(pay_acccode == null)
			return null;
		return pay_acccode.trim();
	}
	public void setPay_acccode(String pay_acccode) {
		this.pay_acccode = pay_acccode;
	}
	public String getPay_merchant_olid() {
		if(pay_merchant_olid == null)
			return null;
		return pay_merchant_olid.trim();
	}
	public void setPay_merchant_olid(String pay_merchant_olid) {
		this.pay_merchant_olid = pay_merchant_olid;
	}
	public String getPay_code() {
		if(pay_code == null)
			return null;
		return pay_code.trim();
	}
	public void setPay_code(String pay_code) {
		this.pay_code = pay_code;
	}
	/**
	 * Returned as stored, so any spaces around the host name are kept, unlike the trimmed settings
	 * above.
	 */
	public String getProxyHost() {
		return proxyHost;
	}
	public void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}
	/**
	 * Returns 0 when never set, because the loader in ConfigFactory never assigns any proxy field.
	 */
	public int getProxyPort() {
		return proxyPort;
	}
	public void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}
	public String getProxyUser() {
		return proxyUser;
	}
	public void setProxyUser(String proxyUser) {
		this.proxyUser = proxyUser;
	}
	public String getProxyPassword() {
		return proxyPassword;
	}
	public void setProxyPassword(String proxyPassword) {
		this.proxyPassword = proxyPassword;
	}
	
	
}
