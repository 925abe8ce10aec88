/*
 * Wraps five card-recharge endpoints (card check, apply, submit, status and balance) that share
 * one signed exchange. Each method copies the entity's school, app, pay code, nonce and data
 * fields and the configured client_id into a map, then adds client_secret. It hashes the string
 * Pboc3desmac.sort derives from that map with MD5Utils.md5EncodeUpper and sends the digest as a
 * sign header. The secret is then removed, and the remaining fields are posted as JSON through
 * BaseRequest.postJSON. The reply is accepted only when the upper-case MD5 of its body equals the
 * reply's own sign header; otherwise OpenCampusException is thrown, and on success the raw body
 * string is returned.
 */
package net.drarara.campus.oauth2.client.request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.drarara.campus.oauth2.client.exception.OpenCampusException;
import net.drarara.campus.oauth2.client.model.RechargeApplyEntity;
import net.drarara.campus.oauth2.client.model.RechargeBalanceEntity;
import net.drarara.campus.oauth2.client.model.RechargeCheckCardEntity;
import net.drarara.campus.oauth2.client.model.RechargeStatusEntity;
import net.drarara.campus.oauth2.client.model.RechargeSubmitEntity;
import net.drarara.campus.oauth2.client.utils.MD5Utils;
import net.drarara.campus.oauth2.client.utils.Pboc3desmac;
import net.drarara.campus.oauth2.client.utils.SysProps;
import net.drarara.campus.oauth2.client.utils.http.ResponseEntity;
import net.drarara.campus.oauth2.client.utils.json.JSONObject;

/**
 * 标准充值接口
 */
public class RechargeStandardContext extends BaseRequest {
    /**
     * 校验圈存卡接口
     * @param checkCardEntity
     * @return
     */
    public String checkCard(RechargeCheckCardEntity checkCardEntity) throws OpenCampusException {
        // The map is typed Serializable so the JSON array from getDataJSONArray can sit beside the
        // string fields; a HashMap keeps no order, so the signed string's field order is whatever
        // Pboc3desmac.sort produces from it.
        Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
        paramMap.put("client_id", SysProps.props.getString("client_id"));
        paramMap.put("school_id",checkCardEntity.getSchool_id());
        paramMap.put("app_id",checkCardEntity.getApp_id());
        paramMap.put("pay_code",checkCardEntity.getPay_code());
        paramMap.put("norce_str",checkCardEntity.getNorce_str());
        paramMap.put("data",checkCardEntity.getDataJSONArray());
        // client_secret must be in the map when the next line computes the signature and out of it
        // before the JSON body is built, so the secret shapes the sign header without being
        // posted.
        paramMap.put("client_secret", SysProps.props.getString("client_secret"));
        // The digest covers all seven entries, secret included, and is sent upper-case as the sign
        // header.
        String signStr = MD5Utils.md5EncodeUpper(Pboc3desmac.sort(paramMap));
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("sign", signStr);

        // Removing the secret after signing is what keeps it out of the posted JSON; moving this
        // above the signing line would change the sign, and dropping it would post the secret.
        paramMap.remove("client_secret");
        JSONObject postJSON = new JSONObject(paramMap);
        // Posts the JSON text with the sign header; the other four methods differ from this one
        // only in the path and the entity type they read.
        ResponseEntity responseEntity = postJSON("1/ecard/recharge/check_card", postJSON.toString(),headerMap);
        String respSign = responseEntity.getHeaderValue("sign");
        // The reply is checked by hashing its whole body and comparing the result with its sign
        // header; String.equals returns false for a null header value, so a reply without that
        // header also throws.
        String sign = MD5Utils.md5EncodeUpper(responseEntity.getBody());
        if (!sign.equals(respSign)) {
            // Unlike status and balance, the message here embeds the body, which is also passed
            // separately along with the HTTP status.
            throw new OpenCampusException("请求失败:"+responseEntity.getBody(),responseEntity.getBody(),responseEntity.getHttpStatus());
        }
        // The body is returned unparsed, and only after the signature check has passed.
        return responseEntity.getBody();
    }

    /**
     * 圈存申请
     * @param rechargeApplyEntity
     * @return
     * @throws OpenCampusException
     */
    public String rechargeApply(RechargeApplyEntity rechargeApplyEntity) throws OpenCampusException {
        // Uses the same field set and signing steps as checkCard and posts to the apply path; the
        // put calls come in a different order, which has no effect because they all go into one
        // HashMap.
        Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
        paramMap.put("client_id", SysProps.props.getString("client_id"));
        paramMap.put("app_id",rechargeApplyEntity.getApp_id());
        paramMap.put("pay_code",rechargeApplyEntity.getPay_code());
        paramMap.put("school_id", rechargeApplyEntity.getSchool_id());
        paramMap.put("norce_str", rechargeApplyEntity.getNorce_str());
        paramMap.put("data", rechargeApplyEntity.getDataJSONArray());

        paramMap.put("client_secret", SysProps.props.getString("client_secret"));
        String signStr = MD5Utils.md5EncodeUpper(Pboc3desmac.sort(paramMap));
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("sign", signStr);

        paramMap.remove("client_secret");
        JSONObject postJSON = new JSONObject(paramMap);
        ResponseEntity responseEntity = postJSON("1/ecard/recharge/apply", postJSON.toString(),headerMap);
        String respSign = responseEntity.getHeaderValue("sign");
        String sign = MD5Utils.md5EncodeUpper(responseEntity.getBody());
        if (!sign.equals(respSign)) {
            throw new OpenCampusException("请求失败:"+responseEntity.getBody(),responseEntity.getBody(),responseEntity.getHttpStatus());
        }
        return responseEntity.getBody();
    }

    /**
     * 圈存提交
     * @param rechargeSubmitEntity 圈存提交Entity
     * @return
     * @throws OpenCampusException
     */
    public String recharge(RechargeSubmitEntity rechargeSubmitEntity) throws OpenCampusException {
        // Builds the same seven-entry map as the other recharge calls; only the entity read and
        // the submit path differ.
        Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
        paramMap.put("client_id", SysProps.props.getString("client_id"));
        paramMap.put("app_id",rechargeSubmitEntity.getApp_id());
        paramMap.put("pay_code",rechargeSubmitEntity.getPay_code());
        paramMap.put("school_id", rechargeSubmitEntity.getSchool_id());
        paramMap.put("norce_str", rechargeSubmitEntity.getNorce_str());
        paramMap.put("data", rechargeSubmitEntity.getDataJSONArray());

        paramMap.put("client_secret", SysProps.props.getString("client_secret"));
        String signStr = MD5Utils.md5EncodeUpper(Pboc3desmac.sort(paramMap));
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("sign", signStr);

        paramMap.remove("client_secret");
        JSONObject postJSON = new JSONObject(paramMap);
        ResponseEntity responseEntity = postJSON("1/ecard/recharge/submit", postJSON.toString(),headerMap);
        String respSign = responseEntity.getHeaderValue("sign");
        String sign = MD5Utils.md5EncodeUpper(responseEntity.getBody());
        if (!sign.equals(respSign)) {
            throw new OpenCampusException("请求失败:"+responseEntity.getBody(),responseEntity.getBody(),responseEntity.getHttpStatus());
        }
        return responseEntity.getBody();
    }

    /**
     * 圈存状态查询
     * @param rechargeStatusEntity 状态查询Entity
     * @return
     */
    public String status(RechargeStatusEntity rechargeStatusEntity) throws OpenCampusException {
        // Same signed exchange; a bad reply signature throws with a fixed message, so the body
        // survives only in the exception's separate field.
        Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
        paramMap.put("client_id", SysProps.props.getString("client_id"));
        paramMap.put("app_id",rechargeStatusEntity.getApp_id());
        paramMap.put("school_id", rechargeStatusEntity.getSchool_id());
        paramMap.put("pay_code",rechargeStatusEntity.getPay_code());
        paramMap.put("data",rechargeStatusEntity.getDataJSONArray());
        paramMap.put("norce_str",rechargeStatusEntity.getNorce_str());

        paramMap.put("client_secret", SysProps.props.getString("client_secret"));
        String signStr = MD5Utils.md5EncodeUpper(Pboc3desmac.sort(paramMap));
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("sign", signStr);
        paramMap.remove("client_secret");
        JSONObject postJSON = new JSONObject(paramMap);
        ResponseEntity responseEntity = postJSON("1/ecard/recharge/status", postJSON.toString(),headerMap);
        String respSign = responseEntity.getHeaderValue("sign");
        String sign = MD5Utils.md5EncodeUpper(responseEntity.getBody());
        if (!sign.equals(respSign)) {
            throw new OpenCampusException("请求失败",responseEntity.getBody(),responseEntity.getHttpStatus());
        }
        return responseEntity.getBody();
    }

    /**
     * Reads the same five fields from RechargeBalanceEntity, posts them signed to the balance path
     * and checks the reply the same way as status.
     */
    public String balance(RechargeBalanceEntity rechargeBalanceEntity) throws OpenCampusException {
        Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
        paramMap.put("client_id", SysProps.props.getString("client_id"));
        paramMap.put("app_id",rechargeBalanceEntity.getApp_id());
        paramMap.put("school_id", rechargeBalanceEntity.getSchool_id());
        paramMap.put("pay_code",rechargeBalanceEntity.getPay_code());
        paramMap.put("data",rechargeBalanceEntity.getDataJSONArray());
        paramMap.put("norce_str",rechargeBalanceEntity.getNorce_str());

        paramMap.put("client_secret", SysProps.props.getString("client_secret"));
        String signStr = MD5Utils.md5EncodeUpper(Pboc3desmac.sort(paramMap));
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("sign", signStr);

        paramMap.remove("client_secret");
        JSONObject postJSON = new JSONObject(paramMap);
        ResponseEntity responseEntity = postJSON("1/ecard/recharge/balance", postJSON.toString(),headerMap);
        String respSign = responseEntity.getHeaderValue("sign");
        String sign = MD5Utils.md5EncodeUpper(responseEntity.getBody());
        if (!sign.equals(respSign)) {
            throw new OpenCampusException("请求失败",responseEntity.getBody(),responseEntity.getHttpStatus());
        }
        return responseEntity.getBody();
    }
}
