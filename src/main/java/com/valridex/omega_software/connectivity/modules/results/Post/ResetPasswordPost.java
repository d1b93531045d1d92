package com.valridex.omega_software.connectivity.modules.results.Post;

/**
 * Body of the password reset: the emailed code and the new password twice.
 */
public class ResetPasswordPost {
    private String code;
    private String new_password;
    private String confirm_password;

    public ResetPasswordPost(String code, String new_password, String confirm_password) {
        this.code = code;
        this.new_password = new_password;
        this.confirm_password = confirm_password;
    }
}
