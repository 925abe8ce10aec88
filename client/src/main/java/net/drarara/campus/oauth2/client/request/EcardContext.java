package net.drarara.campus.oauth2.client.request;

import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Card endpoints. No method takes a user id; the calls carry only the access token passed to the
 * constructor.
 */
public class EcardContext extends BaseRequest {
	public EcardContext(String accessToken) {
		super(accessToken);
	}

	/**
	 * 获取用户卡基本信息
	 * 
	 * @return
	 */
	public String getEcardBaseInfo() {
		return get("1/ecard/base");
	}

	/**
	 * 获取用户卡充值扣费明细
	 * 
	 * @param beginIndex
	 *            起始下标
	 * @param pageSize
	 *            分页大小
	 * @param beginDate
	 *            开始时间
	 * @param endDate
	 *            结束日期
	 * @param type
	 *            类别
	 * @return
	 */
	public String getTradeDetail(int beginIndex, int pageSize, String beginDate, String endDate, int type) {
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		// begin_index is a start offset, unlike page_index in BigdataContext.
		paramMap.put("begin_index", beginIndex);
		paramMap.put("page_size", pageSize);
		paramMap.put("begin_date", beginDate);
		paramMap.put("end_date", endDate);
		// type is sent as an int and is not checked here.
		paramMap.put("type", type);
		return post("1/ecard/trade/detail", paramMap);
	}

	/**
	 * 获取充值流水
	 * 
	 * @param beginIndex
	 *            起始下标
	 * @param pageSize
	 *            分页大小
	 * @param beginDate
	 *            开始时间
	 * @param endDate
	 *            结束日期
	 * @return
	 */
	public String getFund(int beginIndex, int pageSize, String beginDate, String endDate) {
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		paramMap.put("begin_index", beginIndex);
		paramMap.put("page_size", pageSize);
		paramMap.put("begin_date", beginDate);
		paramMap.put("end_date", endDate);
		return post("1/ecard/fund", paramMap);
	}

	/**
	 * 获取圈存余额
	 * 
	 * @return
	 */
	public String getRemainder() {
		// The empty map still goes through post, so the request is a POST with no form fields.
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		return post("1/ecard/surplus", paramMap);
	}

	/**
	 * 获取验证码
	 * 
	 * @return
	 */
	public InputStream getCaptcha() {
		// The caller owns the returned stream and should close it.
		return getInPutStream("1/captcha");
	}

	/**
	 * 获取银行列表
	 * 
	 * @return
	 */
	public String getQcBankList() {
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		return post("1/ecard/get/bank", paramMap);
	}

	/**
	 * 圈存
	 * 
	 * @param token
	 *            圈存token
	 * @param bankId
	 *            银行id
	 * @param password
	 *            银行卡密码
	 * @param amount
	 *            金额
	 * @param captcha
	 *            验证码
	 * @return
	 */
	public String getQc(String token, int bankId, String password, String amount, String captcha) {
		// token is expected to be the value from getQcToken, and captcha the answer to an image
		// from getCaptcha.
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		paramMap.put("qc_token", token);
		// bankId should come from the list returned by getQcBankList.
		paramMap.put("bank_id", bankId);
		// password and captcha are put into the map unchanged. This class neither hashes nor
		// encrypts them.
		paramMap.put("password", password);
		// amount is a String and is passed unparsed, so its formatting is up to the caller.
		paramMap.put("amount", amount);
		paramMap.put("captcha", captcha);
		return post("1/ecard/qc", paramMap);
	}

	/**
	 * 卡解挂
	 * 
	 * @param captcha
	 *            验证码
	 * @param password
	 *            卡消费密码
	 * @return
	 */
	public String getUnbind(String captcha, String password) {
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		paramMap.put("captcha", captcha);
		paramMap.put("password", password);

		return post("1/ecard/unbind", paramMap);
	}

	/**
	 * 卡挂失
	 * 
	 * @param captcha
	 *            验证码
	 * @param password
	 *            卡消费密码
	 * @return
	 */
	public String lose(String captcha, String password) {
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		paramMap.put("captcha", captcha);
		paramMap.put("password", password);
		return post("1/ecard/lose", paramMap);
	}

	/**
	 * 寄卡
	 * 
	 * @param cardno
	 *            卡号
	 * @param username
	 *            姓名
	 * @param phoneNo
	 *            电话号码
	 * @param type
	 *            寄卡类型
	 * @param outid
	 *            寄卡地址id
	 * @return
	 */
	public String pick(String cardno, String username, String phoneNo, String type, String outid) {
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		// cardno is sent as card_no and phoneNo as phone_no. The other keys match their parameter
		// names.
		paramMap.put("card_no", cardno);
		paramMap.put("username", username);
		paramMap.put("phone_no", phoneNo);
		paramMap.put("type", type);
		paramMap.put("outid", outid);
		return post("1/ecard/pick", paramMap);
	}

	/**
	 * 修改卡密码
	 * 
	 * @param captcha
	 *            验证码
	 * @param oldpwd
	 *            原密码
	 * @param newpwd
	 *            新密码
	 * @return
	 */
	public String updatePassword(String captcha, String oldpwd, String newpwd) {
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		paramMap.put("captcha", captcha);
		paramMap.put("oldpwd", oldpwd);
		paramMap.put("newpwd", newpwd);
		return post("1/ecard/pwd/update", paramMap);
	}

	/**
	 * 获取圈存token
	 * 
	 * @return
	 */
	public String getQcToken() {
		// A GET with no parameters.
		return get("1/ecard/qc/token");

	}

	/**
	 * 自助签约流程
	 * 
	 * @param acccode
	 * @param name
	 * @param outid
	 * @param bankcard_no
	 * @param idno
	 * @param operate_type
	 * @param captcha
	 * @return
	 */
	public String selfSign(String acccode, String name, String outid, String bankcard_no, String idno, String operate_type, String captcha) {
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		// All fields are passed through as given, with no checks here.
		paramMap.put("acccode", acccode);
		paramMap.put("name", name);
		paramMap.put("outid", outid);
		paramMap.put("bankcard_no", bankcard_no);
		paramMap.put("idno", idno);
		paramMap.put("operate_type", operate_type);
		paramMap.put("captcha", captcha);
		return post("1/ecard/qc/selfsign", paramMap);
	}
}
