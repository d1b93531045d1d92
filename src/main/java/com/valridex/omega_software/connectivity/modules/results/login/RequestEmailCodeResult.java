/*
 * Reply wrapper for resending the email code; the message shown comes from meta, and the response
 * object is kept beside it.
 */
package com.valridex.omega_software.connectivity.modules.results.login;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of the resend-email-code request; its meta carries the message shown.
 */
public class RequestEmailCodeResult extends Meta implements Serializable {
    private Meta meta;
    private RequestEmailCodeResponse response;

    /**
     * Both parts start as empty objects, so getMeta and getResponse are non-null on a fresh
     * instance; either setter can still store null.
     */
    public RequestEmailCodeResult() {
        setMeta(new Meta());
        setResponse(new RequestEmailCodeResponse());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public RequestEmailCodeResponse getResponse() {
        return response;
    }

    public void setResponse(RequestEmailCodeResponse response) {
        this.response = response;
    }
}
