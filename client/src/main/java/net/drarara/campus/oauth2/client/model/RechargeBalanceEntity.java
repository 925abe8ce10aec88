/*
 * Mutable bean for a batch keyed by app_id, pay_code, school_id and norce_str, carrying a list of
 * entries that each hold a card number, student id and student name. Fields start null and are set
 * through the setters; getDataJSONArray turns the list into a JSONArray.
 */
package net.drarara.campus.oauth2.client.model;

import java.util.List;

import net.drarara.campus.oauth2.client.utils.json.JSONArray;

public class RechargeBalanceEntity {

    private String app_id;

    private String pay_code;

    private String school_id;

    private String norce_str;

    /**
     * Entry list; getData returns this same reference, not a copy.
     */
    private List<RechargeBalanceInner> data;

    /**
     * Per-entry record with only card_no, student_id and student_name; unlike the sibling entities
     * it has no time, id or amount fields.
     */
    public static class RechargeBalanceInner {

        private String card_no;

        private String student_id;

        private String student_name;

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

    public List<RechargeBalanceInner> getData() {
        return data;
    }

    /**
     * Builds a new JSONArray from the current data list on every call; nothing is cached.
     */
    public JSONArray getDataJSONArray() {
     return new JSONArray(data);
    }    

    public void setData(List<RechargeBalanceInner> data) {
        this.data = data;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }
}
