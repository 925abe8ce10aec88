package net.drarara.campus.oauth2.client.utils.json;

import java.util.Map;

/**
 * The client's JSON object: org.json's, under the client's own name.
 */
public class JSONObject extends org.json.JSONObject {

	/**
	 * Unlike this package's JSONArray, not Serializable, so it cannot be a request-map value.
	 */
	public JSONObject(String source) {
		super(source);
	}

	public JSONObject(Map<?, ?> map) {
		super(map);
	}
}
