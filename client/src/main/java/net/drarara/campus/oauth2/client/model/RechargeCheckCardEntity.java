/*
 * Mutable bean with the same four header strings as the other recharge entities and a list of
 * entries holding card number, student id, student name and accept_time. Values arrive only
 * through setters and start null; getDataJSONArray converts the entry list to a JSONArray.
 */
package net.drarara.campus.oauth2.client.model;

import java.util.List;

import net.drarara.campus.oauth2.client.utils.json.JSONArray;

public class RechargeCheckCardEntity {

    private String app_id;

    private String pay_code;

    private String school_id;

    private String norce_str;

    /**
     * getData and setData pass this reference through unchanged, so edits a caller makes to the
     * list are seen by later calls.
     */
    private List<CheckCardInner> data;

    /**
     * Entry type; it matches RechargeBalanceInner's three fields plus accept_time, a plain string
     * with no format enforced here.
     */
    public static class CheckCardInner {

        private String card_no;

        private String student_id;

        private String student_name;

        private String accept_time;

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

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public String getAccept_time() {
            return accept_time;
        }

        public void setAccept_time(String accept_time) {
            this.accept_time = accept_time;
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

    public String getNorce_str() {
        return norce_str;
    }

    public void setNorce_str(String norce_str) {
        this.norce_str = norce_str;
    }

    public List<CheckCardInner> getData() {
        return data;
    }

    /**
     * Creates a fresh JSONArray from data on each call.
     */
    public JSONArray getDataJSONArray() { return new JSONArray(data); }

    public void setData(List<CheckCardInner> data) {
        this.data = data;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }
}
