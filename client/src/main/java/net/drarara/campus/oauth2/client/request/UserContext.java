/*
 * Reads user profile data at three levels (base, base_senior and info/super) with plain GETs
 * through BaseRequest, each returning the raw response string; the access token goes to
 * BaseRequest's constructor.
 */
package net.drarara.campus.oauth2.client.request;

public class UserContext extends BaseRequest {

    public UserContext(String accessToken) {
        super(accessToken);
    }
    /**
     * 获得用户信息
     * @return String
     */
    public String getUserInfo(){
        return get("1/user/base");
    }
    /**
     * 获得用户扩展信息
     * @return String
     */
    public String getUserSenior(){
        return get("1/user/base_senior");
    }
    /**
     * 获得详细信息
     * @return String
     */
    public String getDetailUserInfo(){
        return get("1/user/info/super");
    }

}
