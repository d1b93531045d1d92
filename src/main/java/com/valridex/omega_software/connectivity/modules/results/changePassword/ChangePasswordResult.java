package com.valridex.omega_software.connectivity.modules.results.changePassword;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of the password change; only its meta is read.
 */
public class ChangePasswordResult extends Meta implements Serializable {
    private Meta meta;

    public ChangePasswordResult() {
        setMeta(new Meta());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
