/*
 * Carries an old and a new password as the body of a change-password request.
 */
package com.valridex.omega_software.connectivity.modules.results.Post;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordPost {
    private String old;
    /**
     * Java cannot name a field new, so Gson's SerializedName maps newpassword to the JSON key new.
     */
    @SerializedName("new")
    private String newpassword;

    public ChangePasswordPost(String old, String newpassword) {
        this.old = old;
        this.newpassword = newpassword;
    }

    public String getOld() {
        return old;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public String getNewpassword() {
        return newpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }
}
