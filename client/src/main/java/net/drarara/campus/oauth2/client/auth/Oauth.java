/*
 * Builds authorization-page URLs from configured properties, and exchanges an authorization code,
 * a refresh token or the client credentials for tokens by form-posting to a token endpoint. Every
 * method reads client_id, redirect_uri and related settings from SysProps.props at call time and
 * trims them, so configuration changes take effect on the next call. The token methods parse the
 * response body into AccessToken or DevAccessToken. They wrap failures in OpenCampusException
 * after logging the request parameters with client_secret masked. The static methods share no
 * state; the one instance field is a plain holder.
 */
package net.drarara.campus.oauth2.client.auth;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.drarara.campus.oauth2.client.exception.OpenCampusException;
import net.drarara.campus.oauth2.client.model.AccessToken;
import net.drarara.campus.oauth2.client.model.DevAccessToken;
import net.drarara.campus.oauth2.client.utils.GrantType;
import net.drarara.campus.oauth2.client.utils.HttpRequestUtils;
import net.drarara.campus.oauth2.client.utils.SysProps;
import net.drarara.campus.oauth2.client.utils.json.JSONObject;
import net.drarara.campus.oauth2.client.utils.log.LoggerUtil;

/**
 * 开放平台认证类
 */
public class Oauth {

    /**
     * Per-instance token holder; none of the static methods read or write it.
     */
    private String accessToken = null;

    /**
     * Appends 'authorize' directly to the trimmed baseURL with no separator, so baseURL must end
     * in '/' for the path to come out as .../authorize.
     */
    private static String getAuthorizeBaseURL() {
        return SysProps.props.getString("baseURL").trim()+"authorize";
    }

    /**
     * Token endpoint used by the code and refresh-token exchanges; the same no-separator rule as
     * the authorize URL applies.
     */
    private static String getAccessTokenBaseURL(){
        return SysProps.props.getString("baseURL").trim()+"accessToken";
    }

    /**
     * Only redirect_uri is percent-encoded as UTF-8; client_id and response_type go in verbatim
     * from configuration, and no state or scope is added.
     */
    public static String getAuthorizeURL() throws OpenCampusException {
        try {
            String url = getAuthorizeBaseURL()+"?client_id=" + SysProps.props.getString("client_id").trim() +
                    "&redirect_uri=" + URLEncoder.encode(SysProps.props.getString("redirect_uri").trim(),"UTF-8") +
                    "&response_type=" + SysProps.props.getString("response_type").trim();
            LoggerUtil.debug("进行访问授权,获取请求地址:{}",url);
            return url;
        } catch (UnsupportedEncodingException e) {
            LoggerUtil.error("解析redirect_uri错误,请在config.properties中检查此配置项");
            throw new OpenCampusException("解析recirect_uri错误,",e);
        }
    }

    /**
     * Same as the no-argument form plus state and scope, which are appended exactly as passed, so
     * callers must supply URL-safe values.
     */
    @Deprecated
    public static String getAuthorizeURL(String state,String scope) throws OpenCampusException {
        try {
            String url =getAuthorizeBaseURL()+"?client_id=" + SysProps.props.getString("client_id").trim() +
                    "&redirect_uri=" + URLEncoder.encode(SysProps.props.getString("redirect_uri").trim(),"UTF-8") +
                    "&response_type=" + SysProps.props.getString("response_type").trim()+
                    "&state=" + state+
                    "&scope=" + scope;
            LoggerUtil.debug("进行访问授权,获取请求地址:{}",url);
            return url;
        } catch (UnsupportedEncodingException e) {
            LoggerUtil.error("解析redirect_uri错误,请在config.properties中检查此配置项");
            throw new OpenCampusException("解析recirect_uri错误,",e);
        }
    }

    /**
     * 获取授权确认页面地址(connect/grant)
     */
    public static String getGrantAlertURL(String state,String scope) throws OpenCampusException {
        try {
            // Differs from getAuthorizeURL(state, scope) only in the path: 'connect/grant' is
            // appended to baseURL instead of 'authorize'.
            String url =SysProps.props.getString("baseURL").trim()+"connect/grant?client_id=" + SysProps.props.getString("client_id").trim() +
                    "&redirect_uri=" + URLEncoder.encode(SysProps.props.getString("redirect_uri").trim(),"UTF-8") +
                    "&response_type=" + SysProps.props.getString("response_type").trim()+
                    "&state=" + state+
                    "&scope=" + scope;
            LoggerUtil.debug("进行访问授权,获取请求地址:{}",url);
            return url;
        } catch (UnsupportedEncodingException e) {
            LoggerUtil.error("解析redirect_uri错误,请在config.properties中检查此配置项");
            throw new OpenCampusException("解析recirect_uri错误,",e);
        }
    }


    /**
     * Takes response_type from the caller instead of configuration; that value, like state and
     * scope, is not encoded.
     */
    public static String getAuthorizeURL(String responseType,String state,String scope) throws OpenCampusException {
        try {
            String url =getAuthorizeBaseURL()+"?client_id=" + SysProps.props.getString("client_id").trim() +
                    "&redirect_uri=" + URLEncoder.encode(SysProps.props.getString("redirect_uri").trim(),"UTF-8") +
                    "&response_type="+responseType+
                    "&state=" + state+
                    "&scope=" + scope;
            LoggerUtil.debug("进行访问授权,获取请求地址:{}",url);
            return url;
        } catch (UnsupportedEncodingException e) {
            LoggerUtil.error("解析redirect_uri错误,请在config.properties中检查此配置项");
            throw new OpenCampusException("解析recirect_uri错误,",e);
        }
    }

    /**
     * Also overrides the configured redirect_uri; the argument is encoded but not trimmed, unlike
     * the configured value used by the other overloads.
     */
    public static String getAuthorizeURL(String redirect_uri,String responseType,String state,String scope) throws OpenCampusException {
        try {
            String url =getAuthorizeBaseURL()+"?client_id=" + SysProps.props.getString("client_id").trim() +
                    "&redirect_uri=" + URLEncoder.encode(redirect_uri,"UTF-8") +
                    "&response_type="+responseType+
                    "&state=" + state+
                    "&scope=" + scope;
            LoggerUtil.debug("进行访问授权,获取请求地址:{}",url);
            return url;
        } catch (UnsupportedEncodingException e) {
            LoggerUtil.error("解析redirect_uri错误,请在config.properties中检查此配置项");
            throw new OpenCampusException("解析recirect_uri错误,",e);
        }
    }

    /**
     * 通过code 换取access token
     *
     * @return the access token
     * @throws OpenCampusException this is the openapi's own exception
     */
    public static AccessToken getAccessTokenByCode(String code) throws OpenCampusException {
        // Builds the form for the authorization_code grant from the caller's code plus the
        // configured client credentials and redirect_uri.
        Map<String, Serializable> params = new HashMap<String, Serializable>();
        params.put("code", code);
        params.put("client_id", SysProps.props.getString("client_id").trim());
        params.put("client_secret", SysProps.props.getString("client_secret").trim());
        params.put("grant_type", GrantType.AUTHORIZATION_CODE.toString());
        params.put("redirect_uri", SysProps.props.getString("redirect_uri").trim());
        // A null code, or one of three characters or fewer, is rejected before any request is
        // sent. For a longer code the log shows the first three characters replaced by a single
        // '*', so 'abcdef' is logged as '*def'.
        if (code != null && code.length() > 3) {
            LoggerUtil.debug("获取code:{}",code.replaceAll("^.{1,3}", "*"));
        }else {
            throw new OpenCampusException("invalid code value:"+code);
        }
        try {
            // Any non-IO exception from the request or from constructing AccessToken lands in the
            // second catch clause below.
            String accessToken = HttpRequestUtils.sendHttpRequestForm(getAccessTokenBaseURL(), params);
            return new AccessToken(accessToken);
        } catch (IOException e) {
            // IOException is caught first because it is a subtype of Exception; a later clause for
            // it would not compile.
            LoggerUtil.error("请求新开普玩校开放平台超时(getAccessTokenByCode),错误堆栈:",e);
            throw new OpenCampusException("请求开放平台超时,"+e.getMessage());
        } catch (Exception e) {
            // Logs a copy of the form with client_secret overwritten, so the real secret never
            // reaches the log and params itself stays unchanged.
            Map<String, Serializable> logParams = new HashMap<String, Serializable>(params);
            logParams.put("client_secret", "******");
            JSONObject jsonObject = new JSONObject(logParams);
            LoggerUtil.error("请求新开普开放平台错误,请求参数(JSON形式展示):{};错误堆栈:",jsonObject.toString(),e);
            throw new OpenCampusException("请求开放平台错误："+e.getMessage());
        }
    }

    /**
     * 通过refresh token 获取access token
     *
     * @param refreshToken refresh token for the user
     * @return the access token
     * @throws OpenCampusException this is the openapi's own exception
     */
    public static AccessToken getAccessTokenByRefreshToken(String refreshToken) throws OpenCampusException {
        // Refresh form: the token is sent under the key given by
        // GrantType.REFRESH_TOKEN.toString(), the same string used as the grant_type value.
        Map<String, Serializable> params = new HashMap<String, Serializable>();
        params.put("client_id", SysProps.props.getString("client_id").trim());
        params.put("client_secret", SysProps.props.getString("client_secret").trim());
        params.put("grant_type", GrantType.REFRESH_TOKEN.toString());
        params.put("redirect_uri", SysProps.props.getString("redirect_uri").trim());
        params.put(GrantType.REFRESH_TOKEN.toString(), refreshToken);
        try {
            String accessToken = HttpRequestUtils.sendHttpRequestForm(getAccessTokenBaseURL(), params);
            return new AccessToken(accessToken);
        } catch (Exception e) {
            Map<String, Serializable> logParams = new HashMap<String, Serializable>(params);
            logParams.put("client_secret", "******");
            JSONObject jsonObject = new JSONObject(logParams);
            LoggerUtil.error("请求新开普玩校开放平台错误(getAccessTokenByRefreshToken),请求参数(JSON形式展示):{};错误堆栈:",jsonObject.toString(),e);
            throw new OpenCampusException("请求玩校开放平台错误："+e.getMessage());
        }
    }

    /**
     * 使用客户端密钥(client_id/client_secret)获取开发者access token
     */
    public static DevAccessToken getClientAccessTokenBySeret() throws OpenCampusException {
        // Client credentials grant: posts only client_id, client_secret and grant_type, and sends
        // them to the separately configured accessTokenURL rather than to baseURL plus
        // 'accessToken'.
        Map<String, Serializable> params = new HashMap<String, Serializable>();
        params.put("client_id", SysProps.props.getString("client_id").trim());
        params.put("client_secret", SysProps.props.getString("client_secret").trim());
        params.put("grant_type", GrantType.CLIENT_CREDENTIALS.toString());
        String accessToken = "";
        try {
            accessToken = HttpRequestUtils.sendHttpRequestForm(SysProps.props.getString("accessTokenURL").trim(), params);
            return new DevAccessToken(accessToken);
        } catch (IOException e) {
            Map<String, Serializable> logParams = new HashMap<String, Serializable>(params);
            logParams.put("client_secret", "******");
            JSONObject jsonObject = new JSONObject(logParams);
            LoggerUtil.error("请求新开普玩校开放平台错误(getClientAccessTokenBySeret),请求参数(JSON形式展示):{};错误堆栈:",jsonObject.toString(),e);
            throw new OpenCampusException("请求开放平台错误："+e.getMessage());
        }
    }
    /**
     * 获取access token
     *
     * @return the access token
     */
    public String getAccessToken() {
    	return accessToken;
    }

    /**
	 * 设置access token
	 */
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

}
