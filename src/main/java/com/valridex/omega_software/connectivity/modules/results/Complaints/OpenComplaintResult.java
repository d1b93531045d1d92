package com.valridex.omega_software.connectivity.modules.results.Complaints;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of opening a complaint; only its meta is read.
 */
public class OpenComplaintResult extends Meta implements Serializable {
    private Meta meta;

    public OpenComplaintResult() {
        setMeta(new Meta());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
