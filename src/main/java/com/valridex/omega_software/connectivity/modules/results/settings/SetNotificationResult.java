package com.valridex.omega_software.connectivity.modules.results.settings;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of the push notification setting; only its meta is read.
 */
public class SetNotificationResult extends Meta implements Serializable {
    private Meta meta;

    public SetNotificationResult() {
        setMeta(new Meta());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
