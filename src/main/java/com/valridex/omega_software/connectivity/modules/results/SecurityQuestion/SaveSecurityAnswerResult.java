package com.valridex.omega_software.connectivity.modules.results.SecurityQuestion;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of saving a security answer; only its meta is read.
 */
public class SaveSecurityAnswerResult extends Meta implements Serializable {
    private Meta meta;

    public SaveSecurityAnswerResult() {
        setMeta(new Meta());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
