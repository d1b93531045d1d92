/*
 * Same shape as the other result types: a Meta field and a LoginResponse, each given a new
 * instance in the constructor so the getters start non-null.
 */
package com.valridex.omega_software.connectivity.modules.results.login;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

public class LoginResult extends Meta implements Serializable {

    private Meta meta;
    private LoginResponse response;

    public LoginResult() {
        setMeta(new Meta());
        setResponse(new LoginResponse());
    }

    /**
     * Reads the field, not this object's own Meta state.
     */
    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public LoginResponse getResponse() {
        return response;
    }

    public void setResponse(LoginResponse response) {
        this.response = response;
    }
}
