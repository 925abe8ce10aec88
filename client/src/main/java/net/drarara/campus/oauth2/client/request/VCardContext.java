/*
 * Builds parameter maps for virtual campus card payment calls and sends each through the inherited
 * post to a fixed 1/vcard path, returning the response string unchanged. channel and deviceid are
 * set once by the chosen constructor and reused by most calls. The one-argument constructor leaves
 * both null, so they go into the HashMaps as null values. order and pay stamp the current time
 * from DateTime themselves. The two wechat methods take every field from the caller and use
 * neither stored field.
 */
package net.drarara.campus.oauth2.client.request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.drarara.campus.oauth2.client.utils.DateTime;

public class VCardContext extends BaseRequest {

	/**
	 * Sent as the channel parameter by every card call except the two wechat ones; only the
	 * constructors assign it.
	 */
	private String channel;
	/**
	 * Sent only by the getPayCode overloads, active and setting; order, pay and posInfo leave it
	 * out.
	 */
	private String deviceid;

	public VCardContext(String accessToken) {
		super(accessToken);
	}

	public VCardContext(String accessToken, String channel) {
		super(accessToken);
		this.channel = channel;
	}

	public VCardContext(String accessToken, String channel, String deviceid) {
		super(accessToken);
		this.channel = channel;
		this.deviceid = deviceid;
	}

	/**
	 * 获取支付二维码
	 */
	public String getPayCode() {
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		paramMap.put("channel", channel);
		paramMap.put("deviceid", deviceid);
		return post("1/vcard/pay/code", paramMap);
	}

	/**
	 * Uses the same endpoint as the no-argument getPayCode, adding version and type; a null type
	 * is still put into the map rather than omitted.
	 */
	public String getPayCode(String version, Integer type) {
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		paramMap.put("channel", channel);
		paramMap.put("deviceid", deviceid);
		paramMap.put("version", version);
		paramMap.put("type", type);
		return post("1/vcard/pay/code", paramMap);
	}

	/**
	 * 虚拟校园卡激活，设备激活
	 */
	public String active() {
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		paramMap.put("channel", channel);
		paramMap.put("deviceid", deviceid);
		return post("1/vcard/pay/active", paramMap);
	}

	/**
	 * 校园卡绑定
	 */
	public String setting(String status) {
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		paramMap.put("channel", channel);
		paramMap.put("status", status);
		paramMap.put("deviceid", deviceid);
		return post("1/vcard/pay/setting", paramMap);
	}

	/**
	 * 用于商户支付，根据二维码下单
	 */
	public String order(String type, String qrcontent, String opfare) {
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		paramMap.put("channel", channel);
		paramMap.put("type", type);
		paramMap.put("qrcontent", qrcontent);
		paramMap.put("opfare", opfare);
		// opdt is the order time read from DateTime.Now() at the moment of the call, in whatever
		// form its toString gives.
		paramMap.put("opdt", DateTime.Now().toString());
		return post("1/vcard/pay/order", paramMap);
	}

	public String pay(String opfare, String orderno) {
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		paramMap.put("channel", channel);
		paramMap.put("opfare", opfare);
		paramMap.put("orderno", orderno);
		// orderno names the order being committed; paytime is stamped here from the clock, not
		// supplied by the caller.
		paramMap.put("paytime", DateTime.Now().toString());
		return post("1/vcard/pay/commit", paramMap);
	}

	/**
	 * 根据二维码获取商户信息
	 */
	public String posInfo(String qrcontent) {
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		paramMap.put("channel", channel);
		paramMap.put("qrcontent", qrcontent);
		return post("1/vcard/merchant/info", paramMap);
	}

	/**
	 * 微信基础信息 ver：支持版本信息 appid：微信商户号的标识 method：请求方式
	 */
	public String merchantInfo(String ver, String appid, String method, String command, String sign, String data) {
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		paramMap.put("ver", ver);
		paramMap.put("appid", appid);
		paramMap.put("method", method);
		paramMap.put("command", command);
		paramMap.put("sign", sign);
		paramMap.put("data", data);
		return post("1/vcard/wechat/merchantinfo", paramMap);
	}
	
	/**
	 * 微信下单 ver：支持版本信息 appid：微信商户号的标识 method：请求方式
	 */
	public String wechatOrder(String ver, String appid, String method, String command, String sign, String data) {
		// Takes the same six fields as merchantInfo and differs only in endpoint; sign is passed
		// through as given, not computed here.
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		paramMap.put("ver", ver);
		paramMap.put("appid", appid);
		paramMap.put("method", method);
		paramMap.put("command", command);
		paramMap.put("sign", sign);
		paramMap.put("data", data);
		return post("1/vcard/wechat/order", paramMap);
	}
}
