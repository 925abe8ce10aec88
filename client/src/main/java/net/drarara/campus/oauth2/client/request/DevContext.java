/*
 * Calls the pay endpoints with a signed parameter set. Each public method builds its parameters
 * with a fixed ver of 1.0 and a fresh nonce, signs them with Pboc3desmac and the caller's
 * appsecret, adds the result under sign, and sends them. validateRespSign then signs the response
 * body with the same secret and compares it with the reply's sign header. On a mismatch the method
 * throws OpenCampusException instead of returning the body. Transport failures also surface as
 * OpenCampusException, through post2 or get2.
 */
package net.drarara.campus.oauth2.client.request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.drarara.campus.oauth2.client.exception.OpenCampusException;
import net.drarara.campus.oauth2.client.utils.Pboc3desmac;
import net.drarara.campus.oauth2.client.utils.http.ResponseEntity;

public class DevContext extends BaseRequest {
	public DevContext(String accessToken) {
		super(accessToken);
	}

	/**
	 * 用户注册接口
	 * 
	 * @param app_id
	 *            合作伙伴appId
	 * @param appsecret
	 *            加密秘钥
	 * @param source_type
	 *            用户来源
	 * @param user_name
	 *            用户名
	 * @param user_id
	 *            用户证件号
	 * @return json字符串
	 * @throws OpenCampusException
	 */
	public String payRegiester(String app_id, String appsecret, String source_type, String user_name, String user_id)
			throws OpenCampusException {

		// The nonce is the current time in milliseconds followed by a random int from 0 to 9999
		// with no padding. For example, 1234567 and 42 give "123456742", so its length varies.
		String norce_str = System.currentTimeMillis() + "" + (int) (Math.random() * 10000);
		Map<String, Serializable> requestData = new HashMap<>();
		requestData.put("ver", "1.0");
		requestData.put("app_id", app_id);
		requestData.put("source_type", source_type);
		requestData.put("user_name", user_name);
		requestData.put("user_id", user_id);
		requestData.put("norce_str", norce_str);

		// The signature is computed before sign is put into the map, so the sign field itself is
		// not part of the signed data.
		String sign = Pboc3desmac.sign(requestData, appsecret);
		requestData.put("sign", sign);

		// Sent as a form post with no extra headers, so the signature travels among the form
		// fields.
		ResponseEntity responseEntity = post2("1/rest/pay/register", requestData);

		boolean validResult = validateRespSign(responseEntity, appsecret);
		if (!validResult) {
			throw new OpenCampusException("签名验证失败");
		}
		return responseEntity.getBody();
	}

	/**
	 * 获取支持充值渠道的银行信息列表
	 * 
	 * @param app_id
	 *            合作伙伴appId
	 * @param appsecret
	 *            加密秘钥
	 * @param merchant_olid
	 *            商户号
	 * @return json字符串
	 * @throws OpenCampusException
	 */
	public String payGateways(String app_id, String appsecret, String merchant_olid) throws OpenCampusException {
		String norce_str = System.currentTimeMillis() + "" + (int) (Math.random() * 10000);
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		paramMap.put("merchant_olid", merchant_olid);
		paramMap.put("ver", "1.0");
		paramMap.put("app_id", app_id);
		paramMap.put("norce_str", norce_str);

		String sign = Pboc3desmac.sign(paramMap, appsecret);
		paramMap.put("sign", sign);

		// The signed map, sign included, is flattened by Pboc3desmac.sort into the query string.
		// Because this path then already holds a '?', getRequestURL appends the token with '&'.
		ResponseEntity responseEntity = get2("1/rest/pay/gateways?" + Pboc3desmac.sort(paramMap));

		boolean validResult = validateRespSign(responseEntity, appsecret);
		if (!validResult) {
			throw new OpenCampusException("签名验证失败");
		}
		return responseEntity.getBody();
	}

	/**
	 * 获取流水号接口
	 * 
	 * @param app_id
	 *            合作伙伴appId
	 * @param appsecret
	 *            加密秘钥
	 * @param acccode
	 *            委托编号
	 * @param merchant_olid
	 *            商户号
	 * @param order_no
	 *            订单号
	 * @param total_fee
	 *            交易金额
	 * @param order_createdt
	 *            订单创建时间
	 * @param overdate
	 *            订单过期时间
	 * @param mobile
	 *            用户手机号
	 * @param subject
	 *            商品标题
	 * @param body
	 *            商品描述
	 * @param notify_url
	 *            回调url
	 * @param olid
	 *            渠道商标识
	 * @param other_info
	 *            其他信息
	 * @return json字符串
	 * @throws OpenCampusException
	 */
	public String payOrder(String app_id, String appsecret, String acccode, String merchant_olid, String order_no,
			int total_fee, String order_createdt, String overdate, String mobile, String subject, String body,
			String notify_url, String olid, String other_info) throws OpenCampusException {
		String norce_str = System.currentTimeMillis() + "" + (int) (Math.random() * 10000);
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		paramMap.put("ver", "1.0");
		paramMap.put("app_id", app_id);
		paramMap.put("acccode", acccode);
		paramMap.put("merchant_olid", merchant_olid);
		paramMap.put("order_no", order_no);
		paramMap.put("total_fee", total_fee);
		paramMap.put("order_createdt", order_createdt);
		paramMap.put("overdate", overdate);
		paramMap.put("mobile", mobile);
		paramMap.put("subject", subject);
		paramMap.put("body", body);
		paramMap.put("notify_url", notify_url);
		paramMap.put("olid", olid);
		paramMap.put("other_info", other_info);
		paramMap.put("norce_str", norce_str);

		String sign = Pboc3desmac.sign(paramMap, appsecret);
		paramMap.put("sign", sign);

		// HashMap accepts null values, so an optional argument passed as null, such as other_info,
		// stays in the map as null both for sign and for post2.
		ResponseEntity responseEntity = post2("1/rest/pay/order", paramMap);

		boolean validResult = validateRespSign(responseEntity, appsecret);
		if (!validResult) {
			throw new OpenCampusException("签名验证失败");
		}
		return responseEntity.getBody();
	}

	/**
	 * 验证签名返回数据（检验完整性）
	 * 
	 * @param responseEntity
	 *            response
	 * @param appsecret
	 *            秘钥
	 * @return 返回结果
	 */
	private boolean validateRespSign(ResponseEntity responseEntity, String appsecret) {
		boolean result = false;
		// A missing sign header gives null here, and equals returns false for a null argument, so
		// such a reply is treated as invalid.
		String respSign = responseEntity.getHeaderValue("sign");
		String checkSign = Pboc3desmac.sign(responseEntity.getBody(), appsecret);
		if (!checkSign.equals(respSign)) {
			result = false;
		} else {
			result = true;
		}
		return result;
	}
}
