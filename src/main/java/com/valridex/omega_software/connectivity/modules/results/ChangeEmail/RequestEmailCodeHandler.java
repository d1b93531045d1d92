package com.valridex.omega_software.connectivity.modules.results.ChangeEmail;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of the email-change code request; its meta carries the message shown.
 */
public class RequestEmailCodeHandler extends Meta implements Serializable {
    private Meta meta;

    public RequestEmailCodeHandler() {
        setMeta(new Meta());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
