/*
 * Holds a sign-in reply: status and error strings, a User, need_validation and first_login ints,
 * and a company name. The constructor starts with an empty User, so getUser is non-null until
 * replaced.
 */
package com.valridex.omega_software.connectivity.modules.results.login;

import java.io.Serializable;

public class SignInResponse implements Serializable {
    private String status;
    private String error;
    /**
     * The field name differs from its accessors, getUser and setUser.
     */
    private User user_profile;
    private int need_validation;
    private int first_login;
    public SignInResponse() {
        setUser(new User());
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public User getUser() {
        return user_profile;
    }

    public void setUser(User user_profile) {
        this.user_profile = user_profile;
    }

    public int getNeed_validation() {
        return need_validation;
    }

    public void setNeed_validation(int need_validation) {
        this.need_validation = need_validation;
    }

    public int getFirst_login() {
        return first_login;
    }

    public void setFirst_login(int first_login) {
        this.first_login = first_login;
    }

    /**
     * Package-private, unlike the fields above, so same-package code can bypass the accessors.
     */
    String company_name;

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
}
