package net.drarara.campus.oauth2.client.model;

import java.util.List;

import net.drarara.campus.oauth2.client.utils.json.JSONArray;

/**
 * Request body for the recharge application, carrying the same header fields as the other
 * recharge entities.
 */
public class RechargeApplyEntity {

    private String app_id;

    private String pay_code;

    private String school_id;

    private String norce_str;

    private List<RechargeApplyInner> data;

    /**
     * One application: the card, its student, the partner's apply id and the amount asked for.
     */
    public static class RechargeApplyInner {

        /**
         * getDataJSONArray keys each object by getter name, so renaming a getter here changes the
         * JSON sent.
         */
        private String card_no;

        private String student_id;

        private String apply_id;

        private int apply_amount;

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public String getStudent_id() {
            return student_id;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }

        public String getApply_id() {
            return apply_id;
        }

        public void setApply_id(String apply_id) {
            this.apply_id = apply_id;
        }

        public int getApply_amount() {
            return apply_amount;
        }

        public void setApply_amount(int apply_amount) {
            this.apply_amount = apply_amount;
        }
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getPay_code() {
        return pay_code;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getNorce_str() {
        return norce_str;
    }

    public void setNorce_str(String norce_str) {
        this.norce_str = norce_str;
    }

    public List<RechargeApplyInner> getData() {
        return data;
    }

    /**
     * Each inner bean becomes one JSON object keyed by its getter names; a null list fails here.
     */
    public JSONArray getDataJSONArray() { return new JSONArray(data); }

    /**
     * Stores the list itself, so later changes to it show up in getDataJSONArray.
     */
    public void setData(List<RechargeApplyInner> data) {
        this.data = data;
    }
}
