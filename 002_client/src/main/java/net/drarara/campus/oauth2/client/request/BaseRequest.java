package net.drarara.campus.oauth2.client.request;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Map;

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
	protected ResponseEntity post2(String relativePath, Map<String, Serializable> paramMap) {
		return post2(relativePath, paramMap, null);
	}

	/**
	 * header机制post 方式请求
	 * 
	 * @param relativePath
	 * @param paramMap
	 * @return
	 */
	protected ResponseEntity post2(String relativePath, Map<String, Serializable> paramMap, Map<String, String> headers) {
		try {
			return HttpRequestUtils.formRequest(getRequestURL(relativePath), paramMap, headers);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Json post请求方式
	 * 
	 * @param relativePath
	 * @param data
	 * @param headers
	 * @return
	 */
	protected ResponseEntity postJSON(String relativePath, String data, Map<String, String> headers) {
		try {
			return HttpRequestUtils.sendJson(getRequestURL(relativePath), data, headers);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * get请求，参数在relativePath 中
	 * 
	 * @param relativePath
	 * @return
	 */
	protected String get(String relativePath) {
		return get2(relativePath).getBody();
	}

	/**
	 * get 请求方式
	 * 
	 * @param relativePath
	 * @return
	 */
	protected ResponseEntity get2(String relativePath) {
		try {
			return HttpRequestUtils.get(getRequestURL(relativePath));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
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
