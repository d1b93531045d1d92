package com.valridex.omega_software.connectivity.modules.results.login;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of the feedback submission; only its meta is read.
 */
public class SetUserFeedbackResult extends Meta implements Serializable {
    private Meta meta;

    public SetUserFeedbackResult() {
        setMeta(new Meta());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
