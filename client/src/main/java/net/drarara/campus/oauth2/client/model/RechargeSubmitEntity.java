/*
 * Mutable bean with the shared header strings and the richest entry list of the recharge entities.
 * Each entry carries an order number, card and student ids, apply_id, out_id, an integer amount
 * and a pay time. Values are set through setters; getDataJSONArray turns the list into a
 * JSONArray.
 */
package net.drarara.campus.oauth2.client.model;

import java.util.List;

import net.drarara.campus.oauth2.client.utils.json.JSONArray;

public class RechargeSubmitEntity {

    private String app_id;

    private String pay_code;

    private String school_id;

    private String norce_str;

    /**
     * getData and setData hand over this reference as is, with no copy.
     */
    private List<RechargeSubmitInner> data;

    /**
     * Entry type; it is the only one among these entities with a numeric field.
     */
    public static class RechargeSubmitInner {

        private String recharge_order_no;

        private String card_no;

        private String student_id;

        private String apply_id;

        private String out_id;

        /**
         * A primitive int, so an entry whose amount was never set holds 0 rather than null; no
         * range or sign check is made.
         */
        private int recharge_amount;

        /**
         * Kept as a string; nothing here parses or validates its format.
         */
        private String pay_time;

        public String getRecharge_order_no() {
            return recharge_order_no;
        }

        public void setRecharge_order_no(String recharge_order_no) {
            this.recharge_order_no = recharge_order_no;
        }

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

        public String getOut_id() {
            return out_id;
        }

        public void setOut_id(String out_id) {
            this.out_id = out_id;
        }

        public int getRecharge_amount() {
            return recharge_amount;
        }

        public void setRecharge_amount(int recharge_amount) {
            this.recharge_amount = recharge_amount;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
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

    public List<RechargeSubmitInner> getData() {
        return data;
    }

    /**
     * Builds a new JSONArray from data on every call; nothing is cached between calls.
     */
    public JSONArray getDataJSONArray() { return new JSONArray(data); }

    public void setData(List<RechargeSubmitInner> data) {
        this.data = data;
    }

}
