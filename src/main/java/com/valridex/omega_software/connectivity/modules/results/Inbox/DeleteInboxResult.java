package com.valridex.omega_software.connectivity.modules.results.Inbox;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of deleting an inbox message; only its meta is read.
 */
public class DeleteInboxResult extends Meta implements Serializable {
    private Meta meta;

    public DeleteInboxResult() {
        setMeta(new Meta());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
