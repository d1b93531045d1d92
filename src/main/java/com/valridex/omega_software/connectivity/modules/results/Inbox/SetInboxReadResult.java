/*
 * Holds the reply to marking the inbox read as a Meta and a SetInboxReadResponse. The constructor
 * creates both empty, so a newly built instance returns objects from both getters.
 */
package com.valridex.omega_software.connectivity.modules.results.Inbox;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of marking the inbox read; only its meta is read.
 */
public class SetInboxReadResult extends Meta implements Serializable {
    private Meta meta;
    private SetInboxReadResponse response;

    public SetInboxReadResult() {
        setMeta(new Meta());
        setResponse(new SetInboxReadResponse());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public SetInboxReadResponse getResponse() {
        return response;
    }

    public void setResponse(SetInboxReadResponse response) {
        this.response = response;
    }
}
