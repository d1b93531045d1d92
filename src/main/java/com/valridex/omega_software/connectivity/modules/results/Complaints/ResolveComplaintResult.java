package com.valridex.omega_software.connectivity.modules.results.Complaints;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of resolving a complaint; nothing of it is read.
 */
public class ResolveComplaintResult extends Meta implements Serializable {
    private Meta meta;

    public ResolveComplaintResult() {
        setMeta(new Meta());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
