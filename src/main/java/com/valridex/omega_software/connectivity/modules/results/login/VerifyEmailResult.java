/*
 * Pairs a Meta field with a VerifyEmailResponse, which has no fields of its own, so beyond meta
 * this result carries no reply data.
 */
package com.valridex.omega_software.connectivity.modules.results.login;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

public class VerifyEmailResult extends Meta implements Serializable {

    private Meta meta;
    private VerifyEmailResponse response;

    public VerifyEmailResult() {
        setMeta(new Meta());
        setResponse(new VerifyEmailResponse());
    }

    /**
     * Returns the field, independent of the inherited Meta state.
     */
    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public VerifyEmailResponse getResponse() {
        return response;
    }

    public void setResponse(VerifyEmailResponse response) {
        this.response = response;
    }
}
