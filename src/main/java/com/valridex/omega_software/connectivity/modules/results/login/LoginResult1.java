package com.valridex.omega_software.connectivity.modules.results.login;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * The constructor fills meta and response with empty objects, so the getters are non-null on a
 * fresh instance.
 */
public class LoginResult1 extends Meta implements Serializable {

    private Meta meta;
    private LoginResponse1 response;

    public LoginResult1() {
        setMeta(new Meta());
        setResponse(new LoginResponse1());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public LoginResponse1 getResponse() {
        return response;
    }

    public void setResponse(LoginResponse1 response) {
        this.response = response;
    }
}
