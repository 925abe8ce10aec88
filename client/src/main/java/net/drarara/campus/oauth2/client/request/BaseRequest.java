/*
 * Base for the API request classes: each subclass passes a relative path, and these helpers join
 * the configured baseURL, that path and the stored access token, then send the request through
 * HttpRequestUtils. The String and stream helpers (post, get, getInPutStream) print any IO failure
 * and return null. The post2, postJSON and get2 helpers instead wrap the failure in an
 * OpenCampusException. The token is the only state, and it must be set through the constructor or
 * setAccessToken before a request builds its URL.
 */
package net.drarara.campus.oauth2.client.request;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Map;

import net.drarara.campus.oauth2.client.exception.OpenCampusException;
import net.drarara.campus.oauth2.client.utils.HttpRequestUtils;
import net.drarara.campus.oauth2.client.utils.SysProps;
import net.drarara.campus.oauth2.client.utils.http.ResponseEntity;

/**
 * 请求父类
 */
public abstract class BaseRequest {
	/** 令牌 */
	private String accessToken;

	public BaseRequest() {

	}

	public BaseRequest(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * 获取完整地址
	 * 
	 * @param relativePath
	 * @return
	 */
	protected String getRequestURL(String relativePath) {
		// Picks the separator by whether the path already has a query. "1/ecard/base" becomes
		// baseURL + "1/ecard/base?access_token=T", while "1/rest/pay/gateways?a=1" gets
		// "&access_token=T". A null token is written as the text null.
		String access_token_str = relativePath.indexOf("?") == -1 ? "?access_token=" : "&access_token=";
		return SysProps.props.getString("baseURL").trim() + relativePath + access_token_str + accessToken;
	}

	/**
	 * 获取完整地址
	 * 
	 * @param relativePath
	 * @deprecated
	 * @return
	 */
	@Deprecated
	protected String getRequestCaptchaURL(String relativePath) {
		// Puts the token in the path rather than the query: path "1/captcha" with token T gives
		// baseURL + "1/captcha/T".
		return SysProps.props.getString("baseURL").trim() + relativePath + "/" + accessToken;
	}

	/**
	 * post请求
	 * 
	 * @param relativePath
	 * @param paramMap
	 * @return
	 */
	protected String post(String relativePath, Map<String, Serializable> paramMap) {
		String result = null;
		try {
			// The IOException is printed and swallowed, so a failed send reaches the caller as a
			// null result.
			result = HttpRequestUtils.sendHttpRequestForm(getRequestURL(relativePath), paramMap);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * post 请求
	 * 
	 * @param relativePath
	 * @param paramMap
	 * @return
	 */
	protected ResponseEntity post2(String relativePath, Map<String, Serializable> paramMap) throws OpenCampusException {
		// Sends no extra headers by passing null to the three-argument form.
		return post2(relativePath, paramMap, null);
	}

	/**
	 * header机制post 方式请求
	 * 
	 * @param relativePath
	 * @param paramMap
	 * @return
	 * @throws OpenCampusException 请求失败
	 */
	protected ResponseEntity post2(String relativePath, Map<String, Serializable> paramMap, Map<String, String> headers) throws OpenCampusException {
		try {
			return HttpRequestUtils.formRequest(getRequestURL(relativePath), paramMap, headers);
		} catch (IOException e) {
			throw new OpenCampusException("请求失败", e);
		}
	}

	/**
	 * Json post请求方式
	 * 
	 * @param relativePath
	 * @param data
	 * @param headers
	 * @return
	 * @throws OpenCampusException 请求失败
	 */
	protected ResponseEntity postJSON(String relativePath, String data, Map<String, String> headers) throws OpenCampusException {
		try {
			return HttpRequestUtils.sendJson(getRequestURL(relativePath), data, headers);
		} catch (IOException e) {
			throw new OpenCampusException("请求失败", e);
		}
	}

	/**
	 * get请求，参数在relativePath 中
	 * 
	 * @param relativePath
	 * @return
	 */
	protected String get(String relativePath) {
		String result = null;
		try {
			// Goes through get2 and keeps only the body; an OpenCampusException from get2 is
			// printed and turns into a null result.
			result = get2(relativePath).getBody();
		} catch (OpenCampusException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * get 请求方式
	 * 
	 * @param relativePath
	 * @return
	 * @throws OpenCampusException 请求失败
	 */
	protected ResponseEntity get2(String relativePath) throws OpenCampusException {
		try {
			return HttpRequestUtils.get(getRequestURL(relativePath));
		} catch (IOException e) {
			throw new OpenCampusException("请求失败", e);
		}
	}

	/**
	 * 获取文件流
	 * 
	 * @param relativePath
	 * @return
	 */
	protected InputStream getInPutStream(String relativePath) {
		InputStream result = null;
		try {
			result = HttpRequestUtils.getInPutStream(getRequestURL(relativePath));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 废弃
	 * 
	 * @deprecated
	 * @return
	 */
	@Deprecated
	public String responseXML() {
		return null;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
