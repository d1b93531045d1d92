/*
 * Reply wrapper for the session check: meta gives the call status, and the response's integer
 * message tells whether the session is still accepted.
 */
package com.valridex.omega_software.connectivity.modules.results.login;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of the session check; the response message tells whether the session still lives.
 */
public class CheckSessionResult extends Meta implements Serializable {
    private Meta meta;
    private CheckSessionResponse response;

    /**
     * Empty parts are created up front, so on a fresh instance getResponse().getMessage() returns
     * 0, the value that means the session is no longer accepted.
     */
    public CheckSessionResult() {
        setMeta(new Meta());
        setResponse(new CheckSessionResponse());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public CheckSessionResponse getResponse() {
        return response;
    }

    public void setResponse(CheckSessionResponse response) {
        this.response = response;
    }
}
