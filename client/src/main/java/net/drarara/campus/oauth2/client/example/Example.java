/*
 * Runs the client once from the command line against the platform set in config.properties: it
 * prints the authorize URL, trades an authorization code for a user token, reads the user, e-card
 * and recharge balance with that token, then fetches a client-credentials token for the
 * pay-gateway query.
 */
package net.drarara.campus.oauth2.client.example;

import net.drarara.campus.oauth2.client.auth.Oauth;
import net.drarara.campus.oauth2.client.model.AccessToken;
import net.drarara.campus.oauth2.client.model.DevAccessToken;
import net.drarara.campus.oauth2.client.request.DevContext;
import net.drarara.campus.oauth2.client.request.EcardContext;
import net.drarara.campus.oauth2.client.request.RechargeContext;
import net.drarara.campus.oauth2.client.request.UserContext;
import net.drarara.campus.oauth2.client.utils.Config;
import net.drarara.campus.oauth2.client.utils.ConfigFactory;

/**
 * Signs in with an authorization code and calls the platform (settings from config.properties):
 * java Example [code]
 */
public class Example {
	public static void main(String[] args) throws Exception {
		Config config = ConfigFactory.getConfig();
		System.out.println("authorize URL: " + Oauth.getAuthorizeURL());
		// The code is the first argument, else "code-alice"; an unknown code makes this throw,
		// ending the run before any data call.
		AccessToken token = Oauth.getAccessTokenByCode(args.length > 0 ? args[0] : "code-alice");
		System.out.println("access token: " + token.getAccessToken() + " (expires in " + token.getExpireIn() + "s)");
		System.out.println("user: " + new UserContext(token.getAccessToken()).getUserInfo());
		System.out.println("e-card: " + new EcardContext(token.getAccessToken()).getEcardBaseInfo());
		// The last argument is a new string on each run, taken from System.nanoTime().
		System.out.println("recharge balance: " + new RechargeContext(token.getAccessToken()).balance(config.getPay_appid(), config.getPay_code(), "n" + System.nanoTime()));
		DevAccessToken devToken = Oauth.getClientAccessTokenBySeret();
		System.out.println("pay gateways: " + new DevContext(devToken.getAccessToken()).payGateways(config.getPay_appid(), config.getPay_appsecret(), config.getPay_merchant_olid()));
	}
}
