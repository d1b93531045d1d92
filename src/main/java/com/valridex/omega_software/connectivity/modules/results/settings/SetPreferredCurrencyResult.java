package com.valridex.omega_software.connectivity.modules.results.settings;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of the preferred currency setting; only its meta is read.
 */
public class SetPreferredCurrencyResult extends Meta implements Serializable {
    private Meta meta;

    public SetPreferredCurrencyResult() {
        setMeta(new Meta());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
