/*
 * Profile of the signed-in user as the server returns it. Only the first and last name have
 * setters, so every other field is filled from the reply. A fresh User, as SignInResponse builds
 * one, holds null strings, 0 in every int flag and no security question.
 */
package com.valridex.omega_software.connectivity.modules.results.login;

import com.valridex.omega_software.connectivity.modules.results.SecurityQuestion.SecurityQuestion;

import java.io.Serializable;

/**
 * Profile of the signed-in user, with the account flags and expiry date the app acts on.
 */
public class User implements Serializable {
    private String first_name;
    private String last_name;
    private String user_name_email;
    private String phone;
    private String coutry_code;
    private int main_customerid;
    /**
     * Kept as text, so comparing it with today's date means parsing it in the reply's date format
     * first.
     */
    private String expiry_date;
    private int active;
    private int manage_complaints;
    private int show_by_pref_curr;
    private int has_notification;
    private int has_security_question;
    private SecurityQuestion security_question;

    public String getFirst_name() {
        return first_name;
    }

    /**
     * The two name fields are the only ones with setters, so the profile can be updated in place
     * after a name edit.
     */
    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getUser_name_email() {
        return user_name_email;
    }

    public String getPhone() {
        return phone;
    }

    public String getCoutry_code() {
        return coutry_code;
    }

    public int getMain_customerid() {
        return main_customerid;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public int getActive() {
        return active;
    }

    public int getManage_complaints() {
        return manage_complaints;
    }

    public int getShow_by_pref_curr() {
        return show_by_pref_curr;
    }

    public int getHas_notification() {
        return has_notification;
    }

    public int getHas_security_question() {
        return has_security_question;
    }

    public SecurityQuestion getSecurity_question() {
        return security_question;
    }
}
