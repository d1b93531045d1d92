/*
 * Holds a Meta field and a SignInResponse; the constructor makes both, and SignInResponse in turn
 * makes an empty User, so getResponse().getUser() is non-null on a new instance.
 */
package com.valridex.omega_software.connectivity.modules.results.login;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

public class SignInResult extends Meta implements Serializable {

    private Meta meta;
    private SignInResponse response;

    public SignInResult() {
        setMeta(new Meta());
        setResponse(new SignInResponse());
    }

    public Meta getMeta() {
        return meta;
    }

    /**
     * Stores the reference given, null included.
     */
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public SignInResponse getResponse() {
        return response;
    }

    public void setResponse(SignInResponse response) {
        this.response = response;
    }
}
