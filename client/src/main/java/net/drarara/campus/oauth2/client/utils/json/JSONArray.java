package net.drarara.campus.oauth2.client.utils.json;

import java.io.Serializable;
import java.util.Collection;

/**
 * The client's JSON array: org.json's, Serializable so that it can go into the request maps.
 */
public class JSONArray extends org.json.JSONArray implements Serializable {
	private static final long serialVersionUID = 1L;

	public JSONArray(Collection<?> collection) {
		// Its toString is the compact JSON text that form posts send.
		super(collection);
	}
}
