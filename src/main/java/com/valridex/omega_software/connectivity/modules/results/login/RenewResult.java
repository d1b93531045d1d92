package com.valridex.omega_software.connectivity.modules.results.login;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of the account renewal request; only its meta is read.
 */
public class RenewResult extends Meta implements Serializable {
    private Meta meta;

    public RenewResult() {
        setMeta(new Meta());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
