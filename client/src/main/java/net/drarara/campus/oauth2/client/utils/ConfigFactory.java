/*
 * Keeps one process-wide Config, either supplied through init or built lazily on the first
 * getConfig from the keys in SysProps.props. Once the instance is set, reads skip locking because
 * the field is volatile. init can replace the instance at any time, including after a lazy load.
 */
package net.drarara.campus.oauth2.client.utils;

public class ConfigFactory {
	private ConfigFactory() {
	}

	private static volatile Config config;
	/**
	 * One monitor guards both init and the lazy load, so a replacement cannot interleave with
	 * construction.
	 */
	private static Object lock = new Object();

	public static void init(Config c) {
		synchronized (lock) {
			config = c;
		}
	}

	/**
	 * The outer check skips locking once the instance is loaded; the inner check stops a thread
	 * that waited on the lock from loading it a second time.
	 */
	public static Config getConfig() {
		if (config == null) {
			synchronized (lock) {
				if (config == null) {
					// fill a local instance first so other threads never see a half-initialised config
					Config cfg = new Config();
					cfg.setBaseURL(SysProps.props.getString("baseURL"));
					cfg.setClient_id(SysProps.props.getString("client_id"));
					cfg.setClient_secret(SysProps.props.getString("client_secret"));
					cfg.setGrant_type(SysProps.props.getString("grant_type"));
					cfg.setPay_acccode(SysProps.props.getString("pay_acccode"));
					cfg.setRedirect_uri(SysProps.props.getString("redirect_uri"));
					cfg.setResponse_type(SysProps.props.getString("response_type"));
					cfg.setPay_appid(SysProps.props.getString("pay_appid"));
					cfg.setPay_appsecret(SysProps.props.getString("pay_appsecret"));
					cfg.setPay_merchant_olid(SysProps.props.getString("pay_merchant_olid"));
					cfg.setPay_notice_url(SysProps.props.getString("pay_notice_url"));
					cfg.setPay_sourcetype(SysProps.props.getString("pay_sourcetype"));
					cfg.setPay_code(SysProps.props.getString("pay_code"));
					config = cfg;
				}
			}
		}
		return config;
	}
}
