/*
 * Drives the recharge flow of apply, submit, status and balance through four methods that share
 * one signing sequence. Each builds a form map, adds client_secret from SysProps, sorts the map
 * with Pboc3desmac.sort, and sends the uppercase MD5 of that string as the sign header. The secret
 * is removed before posting. A reply is accepted only when the uppercase MD5 of its body equals
 * its sign header; otherwise an OpenCampusException carrying the body and HTTP status is thrown.
 * The caller supplies norce_str on every call.
 */
package net.drarara.campus.oauth2.client.request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.drarara.campus.oauth2.client.exception.OpenCampusException;
import net.drarara.campus.oauth2.client.utils.MD5Utils;
import net.drarara.campus.oauth2.client.utils.Pboc3desmac;
import net.drarara.campus.oauth2.client.utils.SysProps;
import net.drarara.campus.oauth2.client.utils.http.ResponseEntity;

/**
 * 圈存实现类
 */
@SuppressWarnings("Duplicates")
public class RechargeContext extends BaseRequest {

	public RechargeContext(String accessToken) {
		super(accessToken);
	}

	/**
	 * 充值申请
	 *
	 * @param app_id          合作伙伴appId
	 * @param pay_code        支付标识
	 * @param apply_id        合作伙伴生成的申请流水id
	 * @param apply_amount    申请充值金额
	 * @param type            申请类型
	 * @param norce_str       随机数
	 * @return
	 * @throws OpenCampusException
	 */
	public String rechargeApply(String app_id, String pay_code, String apply_id, int apply_amount, String type, String norce_str) throws OpenCampusException {
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		paramMap.put("app_id", app_id);
		paramMap.put("pay_code", pay_code);
		paramMap.put("apply_id", apply_id);
		paramMap.put("apply_amount", apply_amount);
		paramMap.put("type", type);
		paramMap.put("norce_str", norce_str);
		// The secret must be in the map when sort runs, because it is part of the hashed string.
		paramMap.put("client_secret", SysProps.props.getString("client_secret"));
		String signStr = MD5Utils.md5EncodeUpper(Pboc3desmac.sort(paramMap));
		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("sign", signStr);
		// Removal comes after the hash and before post2, so the secret goes into the sign but is
		// not sent as a form field.
		paramMap.remove("client_secret");
		ResponseEntity responseEntity = post2("1/wx/recharge/apply", paramMap, headerMap);
		String respSign = responseEntity.getHeaderValue("sign");
		// The reply check hashes the body alone, with no secret, and compares it case-sensitively
		// with the header; a missing header makes equals return false.
		String sign = MD5Utils.md5EncodeUpper(responseEntity.getBody());
		if(!sign.equals(respSign)) {
			// Only this method puts the body into the message text; all four also pass the body
			// and status as separate arguments.
			throw new OpenCampusException("请求失败:"+responseEntity.getBody(),responseEntity.getBody(),responseEntity.getHttpStatus());
		}
		return responseEntity.getBody();
	}

	public String recharge(String app_id, String pay_code, String apply_id,String recharge_order_no, String out_id, String recharge_amount, String pay_time, String norce_str) throws OpenCampusException {
		Map<String, Serializable> paramMap = new HashMap<>();
		paramMap.put("app_id", app_id);
		paramMap.put("pay_code", pay_code);
		paramMap.put("apply_id", apply_id);
		paramMap.put("recharge_order_no", recharge_order_no);
		paramMap.put("out_id", out_id);
		// recharge_amount is a String here, while apply_amount in rechargeApply is an int, so the
		// hashed text is exactly what the caller passes.
		paramMap.put("recharge_amount",recharge_amount);
		paramMap.put("pay_time",pay_time);
		paramMap.put("norce_str",norce_str);
		paramMap.put("client_secret", SysProps.props.getString("client_secret"));
		String signStr = MD5Utils.md5EncodeUpper(Pboc3desmac.sort(paramMap));
		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("sign", signStr);
		paramMap.remove("client_secret");
		ResponseEntity responseEntity = post2("1/wx/recharge/submit", paramMap, headerMap);
		String respSign = responseEntity.getHeaderValue("sign");
		String sign = MD5Utils.md5EncodeUpper(responseEntity.getBody());
		if(!sign.equals(respSign)) {
			throw new OpenCampusException("请求失败",responseEntity.getBody(),responseEntity.getHttpStatus());
		}
		return responseEntity.getBody();
	}

	/**
	 * Looks up by out_id with the same sign-then-verify sequence as the other methods.
	 */
	public String status(String app_id, String pay_code, String out_id, String norce_str) throws OpenCampusException
	{
		Map<String, Serializable> paramMap = new HashMap<>();
		paramMap.put("app_id", app_id);
		paramMap.put("pay_code", pay_code);
		paramMap.put("out_id", out_id);
		paramMap.put("norce_str",norce_str);
		paramMap.put("client_secret", SysProps.props.getString("client_secret"));
		String signStr = MD5Utils.md5EncodeUpper(Pboc3desmac.sort(paramMap));
		Map<String,String> headerMap = new HashMap<>();
		headerMap.put("sign", signStr);
		paramMap.remove("client_secret");
		ResponseEntity responseEntity = post2("1/wx/recharge/status", paramMap, headerMap);
		String respSign = responseEntity.getHeaderValue("sign");
		String sign = MD5Utils.md5EncodeUpper(responseEntity.getBody());
		if(!sign.equals(respSign)) {
			throw new OpenCampusException("请求失败",responseEntity.getBody(),responseEntity.getHttpStatus());
		}
		return responseEntity.getBody();
	}

	/**
	 * Needs only app_id, pay_code and the nonce, so the hashed string covers those three entries
	 * plus client_secret.
	 */
	public String balance(String app_id,String pay_code,String norce_str) throws OpenCampusException
	{
		Map<String, Serializable> paramMap = new HashMap<>();
		paramMap.put("app_id", app_id);
		paramMap.put("pay_code", pay_code);
		paramMap.put("norce_str",norce_str);
		paramMap.put("client_secret", SysProps.props.getString("client_secret"));
		String signStr = MD5Utils.md5EncodeUpper(Pboc3desmac.sort(paramMap));
		Map<String,String> headerMap = new HashMap<>();
		headerMap.put("sign", signStr);
		paramMap.remove("client_secret");
		ResponseEntity responseEntity = post2("1/wx/recharge/balance", paramMap, headerMap);
		String respSign = responseEntity.getHeaderValue("sign");
		String sign = MD5Utils.md5EncodeUpper(responseEntity.getBody());
		if(!sign.equals(respSign)) {
			throw new OpenCampusException("请求失败",responseEntity.getBody(),responseEntity.getHttpStatus());
		}
		return responseEntity.getBody();
	}

}
