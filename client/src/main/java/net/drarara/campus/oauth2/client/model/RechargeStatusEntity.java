/*
 * Mutable bean with the shared four header strings and a list of entries naming a card by card_no
 * and student_id, together with an out_id. All fields start null and are set through setters, and
 * getDataJSONArray produces a JSONArray from the entry list.
 */
package net.drarara.campus.oauth2.client.model;

import java.util.List;

import net.drarara.campus.oauth2.client.utils.json.JSONArray;

public class RechargeStatusEntity {

    private String app_id;

    private String pay_code;

    private String school_id;

    private String norce_str;

    /**
     * Held by reference: getData returns, and setData stores, the caller's own list object.
     */
    private List<RechargeStatusInner> data;

    /**
     * Entry type; it carries out_id where the balance entries carry student_name.
     */
    public static class RechargeStatusInner {

        private String card_no;

        private String student_id;

        private String out_id;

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

        public String getOut_id() {
            return out_id;
        }

        public void setOut_id(String out_id) {
            this.out_id = out_id;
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

    public List<RechargeStatusInner> getData() {
        return data;
    }

    /**
     * A new JSONArray is built from data on each call.
     */
    public JSONArray getDataJSONArray() { return new JSONArray(data); }

    public void setData(List<RechargeStatusInner> data) {
        this.data = data;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }
}
