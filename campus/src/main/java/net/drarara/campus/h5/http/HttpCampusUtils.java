package net.drarara.campus.h5.http;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.drarara.campus.oauth2.client.request.UserContext;
import net.drarara.campus.oauth2.client.utils.HttpRequestUtils;

/**
 * Calls to the campus open platform.
 */
public class HttpCampusUtils {
	/** the platform's WeChat JS-API config URL, from campus.properties */
	private String jsapiURL;

	/**
	 * The platform's user for the token, or null when the platform refuses the token.
	 */
	public JSONObject getUserByTokenSys(String token) {
		// A response with an error key is treated like a null parse result: both mean the token
		// was refused.
		JSONObject user = JSONObject.parseObject(new UserContext(token).getUserInfo());
		return user == null || user.containsKey("error") ? null : user;
	}

	/**
	 * The WeChat JS-API config (appId, timestamp, nonceStr, signature) for the page URL.
	 */
	public JSONObject getUseJsapi(String url) throws IOException {
		Map<String, Serializable> params = new HashMap<String, Serializable>();
		params.put("url", url);
		// Sends the page URL as a form field to jsapiURL, which must be set from configuration
		// before the first call.
		return JSONObject.parseObject(HttpRequestUtils.sendHttpRequestForm(jsapiURL, params));
	}

	public void setJsapiURL(String jsapiURL) {
		this.jsapiURL = jsapiURL;
	}
}
