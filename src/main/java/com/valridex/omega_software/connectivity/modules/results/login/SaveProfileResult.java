/*
 * Reply wrapper for the first-login profile save; meta gives the status, and the response's
 * need_validation decides whether the emailed code must be entered.
 */
package com.valridex.omega_software.connectivity.modules.results.login;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of the first-login profile save; the response says whether the email needs a code.
 */
public class SaveProfileResult extends Meta implements Serializable {
    private Meta meta;
    private SaveProfileResponse response;

    /**
     * With the empty response built here, a fresh instance reports need_validation 0, so no code
     * step is asked for until a reply says 1.
     */
    public SaveProfileResult() {
        setMeta(new Meta());
        setResponse(new SaveProfileResponse());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public SaveProfileResponse getResponse() {
        return response;
    }

    public void setResponse(SaveProfileResponse response) {
        this.response = response;
    }
}
