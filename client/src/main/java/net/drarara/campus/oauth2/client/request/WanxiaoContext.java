/*
 * Groups payment-gateway, order, refund and miscellaneous platform calls on top of BaseRequest.
 * The payment methods share one pattern: they put the arguments into a HashMap and add the
 * configured client_secret. They hash the string Pboc3desmac.sort derives from that map with
 * MD5Utils.md5EncodeUpper into a sign header, remove the secret and post the remaining fields with
 * post2. A reply is accepted only when the upper-case MD5 of its body equals its sign header;
 * otherwise OpenCampusException is thrown. payGateways signs a hand-built string instead, and the
 * province, coords, push and score calls go through plain get or post with no sign.
 */
package net.drarara.campus.oauth2.client.request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.drarara.campus.oauth2.client.exception.OpenCampusException;
import net.drarara.campus.oauth2.client.utils.DateTime;
import net.drarara.campus.oauth2.client.utils.MD5Utils;
import net.drarara.campus.oauth2.client.utils.Pboc3desmac;
import net.drarara.campus.oauth2.client.utils.SysProps;
import net.drarara.campus.oauth2.client.utils.http.ResponseEntity;

public class WanxiaoContext extends BaseRequest {

    public WanxiaoContext(String accessToken) {
        super(accessToken);
    }

    /**
     * 获取省份信息
     * @return
     */
    public String getProvince(){
        // Unsigned GET; the province list comes back as the raw response string.
        return get("1/rest/get/province");
    }


    /**
     * 微信支付,获取指定商户微信支付网关
     * @param merchant_olid
     * @param norce_str
     * @return
     * @throws OpenCampusException
     */
    public String payGateways(String merchant_olid,String norce_str) throws OpenCampusException {
        Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
        paramMap.put("merchant_olid", merchant_olid);
        paramMap.put("norce_str", norce_str);
        // The sign here is built by hand and holds no client_secret: merchant_olid "M1" with
        // norce_str "abc" gives "merchant_olid=M1&norce_str=abc", which is then hashed to
        // upper-case MD5; a null argument appears as the text "null" through string concatenation.
        String signStr = "merchant_olid="+merchant_olid+"&norce_str="+norce_str;
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("sign", MD5Utils.md5EncodeUpper(signStr));
        // post2 receives the map itself rather than JSON text, unlike the recharge calls, which
        // use postJSON.
        ResponseEntity responseEntity = post2("1/wxpay/gateways", paramMap,headerMap);
        // The reply's body is hashed and compared with its sign header; a missing header makes
        // equals false and so throws, and the exception carries only a message, not the body or
        // status.
        String sign = MD5Utils.md5EncodeUpper(responseEntity.getBody());
        String respSign = responseEntity.getHeaderValue("sign");
        if (!sign.equals(respSign)) {
            throw new OpenCampusException("签名验证失败");
        }
        return responseEntity.getBody();
    }

    /**
     * 微信支付生成预支付订单号
     * @param merchant_olid 商户号
     * @param order_no 订单号
     * @param total_fee 总金额
     * @param order_createdt 开始日期
     * @param overdate 结束日期
     * @param mobile 手机号
     * @param subject 商品名称
     * @param body 商品描述
     * @param norce_str 随机数
     * @param notify_url 通知地址
     * @param other_info 其他扩展内容
     * @return
     */
    public String payOrder(String merchant_olid,String order_no,int total_fee,String order_createdt,String overdate,String mobile,String subject,String body,
                           String norce_str,String notify_url,String other_info) throws OpenCampusException {
        // All eleven arguments are put in whether null or not, so every key reaches
        // Pboc3desmac.sort; total_fee is boxed to Integer, which is Serializable.
        Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
        paramMap.put("merchant_olid", merchant_olid);//商户号
        paramMap.put("order_no", order_no);//订单号
        paramMap.put("total_fee", total_fee);//总金额
        paramMap.put("order_createdt",order_createdt);//开始日期
        paramMap.put("overdate", overdate);//结束日期
        paramMap.put("mobile", mobile);//手机号
        paramMap.put("subject", subject);//商品名称
        paramMap.put("body", body);//商品描述
        paramMap.put("notify_url", notify_url);
        paramMap.put("other_info", other_info);
        paramMap.put("norce_str", norce_str);//随机数
        // The secret goes in only for the signing step below and comes out before post2, so it
        // affects the sign header but is not posted.
        paramMap.put("client_secret", SysProps.props.getString("client_secret"));
        String signStr = MD5Utils.md5EncodeUpper(Pboc3desmac.sort(paramMap));
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("sign", signStr);
        // Removal must follow the signing line: done earlier, the sign would no longer include the
        // secret; done later, post2 would send it.
        paramMap.remove("client_secret");
        ResponseEntity responseEntity = post2("1/wxpay/order", paramMap,headerMap);
        String sign = MD5Utils.md5EncodeUpper(responseEntity.getBody());
        String respSign = responseEntity.getHeaderValue("sign");
        if (!sign.equals(respSign)) {
            throw new OpenCampusException("签名验证失败");
        }
        return responseEntity.getBody();
    }

    /**
     * 签名接口,生成随机数,并生成预支付订单号
     * @param merchant_olid 商户号
     * @param order_no 订单号
     * @param total_fee 总金额
     * @param accdescrp 交易描述
     * @param norce_str 随机数
     * @return
     */
    public String paySign(String merchant_olid, String order_no, int total_fee, String accdescrp, String norce_str) throws OpenCampusException {
        // Delegates with null gateway_id and gateway_type, which the full overload then leaves out
        // of the map and so out of the signature.
        return paySign(merchant_olid,order_no,total_fee,accdescrp,null,null,norce_str);
    }

    /**
     * 签名接口,生成随机数,并生成预支付订单号
     * @param merchant_olid 商户号
     * @param order_no 订单号
     * @param total_fee 总金额
     * @param accdescrp 交易描述
     * @param gateway_id 网关ID
     * @param gateway_type 网关类型
     * @param norce_str 随机数
     * @return
     */
    public String paySign(String merchant_olid, String order_no, int total_fee, String accdescrp, String gateway_id, String gateway_type, String norce_str) throws OpenCampusException {
        Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
        paramMap.put("merchant_olid", merchant_olid);//商户号
        paramMap.put("order_no", order_no);//订单号
        paramMap.put("total_fee", total_fee);//总金额
        paramMap.put("accdescrp", accdescrp);//商品名称
        // Optional keys are added only when non-null, so a call without a gateway signs the five
        // base fields plus the secret and posts just those five.
        if(gateway_id!=null){//网关ID
            paramMap.put("gateway_id", gateway_id);
        }
        if(gateway_type!=null){//网关类型
            paramMap.put("gateway_type", gateway_type);
        }
        paramMap.put("norce_str", norce_str);//随机数
        paramMap.put("client_secret", SysProps.props.getString("client_secret"));
        String signStr = MD5Utils.md5EncodeUpper(Pboc3desmac.sort(paramMap));
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("sign", signStr);
        paramMap.remove("client_secret");
        ResponseEntity responseEntity = post2("1/wxpay/applugin_sign", paramMap,headerMap);
        String sign = MD5Utils.md5EncodeUpper(responseEntity.getBody());
        String respSign = responseEntity.getHeaderValue("sign");
        if (!sign.equals(respSign)) {
            throw new OpenCampusException("签名验证失败");
        }
        return responseEntity.getBody();
    }

    /**
     * 微信APP支付，生成随机数,并生成预支付订单号
     * @param merchant_olid 商户号
     * @param order_no 订单号
     * @param total_fee 总金额
     * @param accdescrp 交易描述
     * @param norce_str 随机数
     * @return
     */
    public String appSign(String merchant_olid, String order_no, int total_fee, String accdescrp, String norce_str) throws OpenCampusException {
        // Watch the argument order: the full appSign takes norce_str before gateway_id and
        // gateway_type, whereas paySign takes norce_str last, so the two nulls here fill the
        // gateway slots.
        return  appSign(merchant_olid,order_no,total_fee,accdescrp,norce_str,null,null);
    }
    /**
     * 微信APP支付，生成随机数,并生成预支付订单号
     * @param merchant_olid 商户号
     * @param order_no 订单号
     * @param total_fee 总金额
     * @param accdescrp 交易描述
     * @param gateway_id 网关ID
     * @param gateway_type 网关类型
     * @param norce_str 随机数
     * @return
     */
    public String appSign(String merchant_olid, String order_no, int total_fee, String accdescrp, String norce_str, String gateway_id, String gateway_type) throws OpenCampusException {
        // Builds the same map as the full paySign and differs only in the path, 1/wxpay/app/sign,
        // and in where norce_str sits among the parameters.
        Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
        paramMap.put("merchant_olid", merchant_olid);//商户号
        paramMap.put("order_no", order_no);//订单号
        paramMap.put("total_fee", total_fee);//总金额
        paramMap.put("accdescrp", accdescrp);//商品名称
        if(gateway_id!=null){//网关ID
            paramMap.put("gateway_id", gateway_id);
        }
        if(gateway_type!=null){//网关类型
            paramMap.put("gateway_type", gateway_type);
        }
        paramMap.put("norce_str", norce_str);//随机数
        paramMap.put("client_secret", SysProps.props.getString("client_secret"));
        String signStr = MD5Utils.md5EncodeUpper(Pboc3desmac.sort(paramMap));
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("sign", signStr);
        paramMap.remove("client_secret");
        ResponseEntity responseEntity = post2("1/wxpay/app/sign", paramMap,headerMap);
        String sign = MD5Utils.md5EncodeUpper(responseEntity.getBody());
        String respSign = responseEntity.getHeaderValue("sign");
        if (!sign.equals(respSign)) {
            throw new OpenCampusException("签名验证失败");
        }
        return responseEntity.getBody();
    }

    /**
     * 支付单查询
     * @param merchant_olid 商户号
     * @param order_no 订单号
     * @param norce_str 随机数
     */
    public String payOrderQuery(String merchant_olid,String order_no,String norce_str) throws OpenCampusException {
        // Signs merchant_olid, order_no and norce_str together with the secret; the posted body
        // then holds just those three fields.
        Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
        paramMap.put("merchant_olid", merchant_olid);
        paramMap.put("order_no", order_no);
        paramMap.put("norce_str", norce_str);
        paramMap.put("client_secret", SysProps.props.getString("client_secret"));
        String signStr = MD5Utils.md5EncodeUpper(Pboc3desmac.sort(paramMap));
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("sign", signStr);
        paramMap.remove("client_secret");
        ResponseEntity responseEntity = post2("1/wxpay/query", paramMap,headerMap);
        String sign = MD5Utils.md5EncodeUpper(responseEntity.getBody());
        String respSign = responseEntity.getHeaderValue("sign");
        if (!sign.equals(respSign)) {
            throw new OpenCampusException("签名验证失败");
        }
        return responseEntity.getBody();
    }

    /**
     * 微信支付退款
     * @param merchant_olid 商户号
     * @param order_no 订单号
     * @param refund_no 退款单号
     * @param refund_fee 退款单金额
     * @param notifyurl 回调地址
     * @param return_url 返回地址
     * @param norce_str 随机数
     */
    public String refundOrder(String merchant_olid,String order_no,String refund_no,int refund_fee,String notifyurl,String return_url,String norce_str) throws OpenCampusException {
        // refund_fee is an int boxed into the map; the callback key is notifyurl here while
        // payOrder uses notify_url, and each key is sent and signed exactly as written.
        Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
        paramMap.put("merchant_olid", merchant_olid);//商户号
        paramMap.put("order_no", order_no);//订单号
        paramMap.put("refund_no", refund_no);//退款单号
        paramMap.put("refund_fee", refund_fee);//退款单金额
        paramMap.put("notifyurl", notifyurl);//退款后回调地址
        paramMap.put("return_url", return_url);//退款后返回地址
        paramMap.put("norce_str", norce_str);
        paramMap.put("client_secret", SysProps.props.getString("client_secret"));
        String signStr = MD5Utils.md5EncodeUpper(Pboc3desmac.sort(paramMap));
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("sign", signStr);
        paramMap.remove("client_secret");
        ResponseEntity responseEntity = post2("1/wxpay/refund_order", paramMap,headerMap);
        String sign = MD5Utils.md5EncodeUpper(responseEntity.getBody());
        String respSign = responseEntity.getHeaderValue("sign");
        if (!sign.equals(respSign)) {
            throw new OpenCampusException("签名验证失败");
        }
        return responseEntity.getBody();
    }

    /**
     * 微信支付退款查询
     * @param merchant_olid 商户号
     * @param order_no 订单号
     * @param refund_no 退款单号
     * @param norce_str 随机数
     */
    public String refundOrderQuery(String merchant_olid,String order_no,String refund_no,String norce_str) throws OpenCampusException {
        // The put order differs from refundOrder but has no effect, since the map keeps no order
        // and only its contents feed the signature.
        Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
        paramMap.put("merchant_olid", merchant_olid);//商户号
        paramMap.put("order_no", order_no);//订单号
        paramMap.put("norce_str", norce_str);
        paramMap.put("refund_no", refund_no);//退款单号
        paramMap.put("client_secret", SysProps.props.getString("client_secret"));
        String signStr = MD5Utils.md5EncodeUpper(Pboc3desmac.sort(paramMap));
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("sign", signStr);
        paramMap.remove("client_secret");
        ResponseEntity responseEntity = post2("1/wxpay/query_refund_order", paramMap,headerMap);
        String sign = MD5Utils.md5EncodeUpper(responseEntity.getBody());
        String respSign = responseEntity.getHeaderValue("sign");
        if (!sign.equals(respSign)) {
            throw new OpenCampusException("签名验证失败");
        }
        return responseEntity.getBody();
    }

    //*******************************************其它功能********************************************************

    /**
     * 获取学校坐标系信息
     * @param school_id 学校ID
     * @return
     */
    public String getCoords(String school_id) {
        // The school id is sent under the key customcode, and the call goes through post with no
        // sign header and no reply check.
        Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
        paramMap.put("customcode", school_id);
        return post("1/rest/coords",paramMap);
    }

    /**
     * 消息推送
     * @param title 推送标题（可为空）
     * @param context 推送内容
     * @param icon 推送标识的图标（可为空）
     * @param url 推送内容到终端浏览器需要打开的url（可为空）
     * @param sendTime 推送时间
     * @return
     */
    public String push(String title,String context,String icon,String url,DateTime sendTime){
        // Optional fields are put in as null values, which a HashMap accepts; sendTime must not be
        // null, since toString is called on it before posting.
        Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
        paramMap.put("title", title);
        paramMap.put("context", context);
        paramMap.put("icon", icon);
        paramMap.put("url", url);
        paramMap.put("send_time", sendTime.toString());
        return post("1/message/push",paramMap);
    }

    /**
     * 获取用户积分
     * @return
     */
    public String getScore(){
        return get("1/score/get");
    }

    /**
     * 增加用户积分
     * @param score
     * @return
     */
    public String scoreAdd(int score){
        // The score becomes a path segment: 5 gives 1/score/add/5 and -3 gives 1/score/add/-3,
        // with no range check, sent as a GET rather than a post.
        return get("1/score/add/"+score);
    }

}
