/*
 * Defines the interface service's three-digit string result codes and maps each one to a Chinese
 * message in errMap. 000 means success, 001 to 008 name specific failures, and 999 is the general
 * system error.
 */
package net.drarara.campus.quickaccess.exception;

import java.util.HashMap;
import java.util.Map;

public class InfaceServerExcetpion {
	
	/**调用成功**/
	public static final String SUCCESS_CODE = "000";
	/**应用被禁用**/
	public static final String APP_DISABLE_CODE = "001";
	/**应用无权访问该学校**/
	public static final String APP_NOT_USE_SCHOOL_CODE = "002";
	/**应用无权访问接口服务**/
	public static final String APP_NOT_USE_IFACE_CODE = "003";
	/**签名认证失败**/
	public static final String APP_SIGN_ERROR_CODE = "004";
	/**学号不存在**/
	public static final String STUNO_NOTFOUND_CODE = "005";
	/**请求参数param有误**/
	public static final String PARAM_ERROR_CODE = "006";
	/**appId或customerCode不正确**/
	public static final String APPID_OR_CUSTOMERCODE_ERROR_CODE = "007";
	/**返还结果处理异常**/
	public static final String EXECUTE_ERROR_CODE = "008";
	/**系统异常，获取失败**/
	public static final String ERROR_CODE = "999";
	
	/**
	 * The static block fills this once with one message per code constant, so
	 * errMap.get(STUNO_NOTFOUND_CODE) gives the student-number text; a code not listed returns
	 * null.
	 */
	public static final Map<String, String> errMap=new HashMap<String, String>();	
	static{
		errMap.put(SUCCESS_CODE, "获取成功");
		errMap.put(APP_DISABLE_CODE, "应用被禁用");
		errMap.put(APP_NOT_USE_SCHOOL_CODE, "应用无权访问该学校");
		errMap.put(APP_NOT_USE_IFACE_CODE, "应用无权访问接口服务");
		errMap.put(APP_SIGN_ERROR_CODE, "签名认证失败");
		errMap.put(STUNO_NOTFOUND_CODE, "学号不存在");
		errMap.put(PARAM_ERROR_CODE, "请求参数param有误");
		errMap.put(APPID_OR_CUSTOMERCODE_ERROR_CODE, "appId或customerCode不正确");
		errMap.put(EXECUTE_ERROR_CODE, "返还结果处理异常");
		errMap.put(ERROR_CODE, "系统异常，获取失败");
	}
}
