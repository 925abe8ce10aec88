/*
 * Sends shuttle-bus requests: post packs a command, customer code and param string into one form
 * map and sends it through the inherited post.
 */
package net.drarara.campus.oauth2.client.request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 班车信息
 *
 */
public class TransportContext extends BaseRequest {

	public TransportContext(String accessToken) {
		super(accessToken);
	}
	
	public String post(String path,String command,String customerCode,String param) {
		Map<String,Serializable> postMap=new HashMap<>();
		postMap.put("command", command);
		postMap.put("customercode", customerCode);
		postMap.put("param", param);
		// path is appended to 1/rest/ exactly as given, so "bus/list" yields 1/rest/bus/list.
		return post("1/rest/"+path, postMap);
	}
	
}
