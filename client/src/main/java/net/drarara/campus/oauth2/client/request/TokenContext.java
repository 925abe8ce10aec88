/*
 * Fetches token information with a GET on token/info, built on the access token handed to
 * BaseRequest.
 */
package net.drarara.campus.oauth2.client.request;

public class TokenContext extends BaseRequest {

    public TokenContext(String accessToken) {
        super(accessToken);
    }
    /**
     * 获得令牌信息
     * @return String
     */
    public String getInfo(){
        return get("token/info");
    }
}
