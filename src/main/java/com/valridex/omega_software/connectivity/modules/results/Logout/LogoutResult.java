/*
 * Wraps the logout reply's Meta. The constructor creates it empty, so getMeta returns an object on
 * a new instance.
 */
package com.valridex.omega_software.connectivity.modules.results.Logout;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of the logout; nothing of it is read.
 */
public class LogoutResult extends Meta implements Serializable {
    private Meta meta;

    public LogoutResult() {
        setMeta(new Meta());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
