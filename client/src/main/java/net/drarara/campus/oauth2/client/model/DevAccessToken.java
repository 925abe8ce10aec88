/*
 * Holds an access token and its lifetime parsed from a JSON token response, stamped with the local
 * creation time in milliseconds; equality and hashing use only the token and the lifetime.
 */
package net.drarara.campus.oauth2.client.model;

import java.io.Serializable;

import net.drarara.campus.oauth2.client.utils.json.JSONObject;

/**
 * 仅含access_token及过期时间，不含refresh_token
 */
public class DevAccessToken  implements Serializable{
	private static final long serialVersionUID = -5499186506535919974L;

	/**
     * access token
     */
    private String accessToken="";
    
    /**
     * token 过期时间
     */
    private String expireIn="";

    /**
     * Set by every constructor; equals, hashCode and toString ignore it, so two tokens parsed at
     * different times compare equal.
     */
    private long timestamp;

	public DevAccessToken(){
    	this.timestamp=System.currentTimeMillis();
    }
    
    /**
     * Calls this() first so the timestamp is set before the fields are filled from the JSON.
     * expires_in is read as an int and stored as its decimal string, so 7200 becomes "7200".
     */
    public DevAccessToken(String res) {
        this();
        JSONObject json=new JSONObject(res);
        this.accessToken=json.getString("access_token");
        this.expireIn =json.getInt("expires_in")+"";
    }

    /**
     * @return access token
     */
    public String getAccessToken(){
        return accessToken;
    }

    /**
     * 
     * @return token 过期时间
     */
    public int getExpireIn() {
        // Parses the stored string back, so "7200" returns 7200; a null field yields 0.
        return Integer.valueOf(expireIn == null ? "0" : expireIn);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((accessToken == null) ? 0 : accessToken.hashCode());
        result = prime * result + ((expireIn== null) ? 0 : expireIn.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        DevAccessToken other = (DevAccessToken) obj;
        if (accessToken == null) {
            if (other.accessToken != null)
                return false;
        } else if (!accessToken.equals(other.accessToken))
            return false;
        if (expireIn == null) {
            if (other.expireIn != null)
                return false;
        } else if (!expireIn.equals(other.expireIn))
            return false;
        return true;
    }


    @Override
    public String toString() {
        return "AccessToken [accessToken=" + accessToken + ", expireIn=" + expireIn
                + "]";
    }

    public long getTimestamp() {
        return timestamp;
    }
}
