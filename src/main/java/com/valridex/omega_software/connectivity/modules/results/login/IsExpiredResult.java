/*
 * Bundles a Meta field with an IsExpireResponse, both built by the constructor, so callers can
 * read them right after construction.
 */
package com.valridex.omega_software.connectivity.modules.results.login;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

public class IsExpiredResult extends Meta implements Serializable {

    private Meta meta;
    private IsExpireResponse response;

    public IsExpiredResult() {
        setMeta(new Meta());
        setResponse(new IsExpireResponse());
    }

    public Meta getMeta() {
        return meta;
    }

    /**
     * Replaces the field only; state inherited from Meta stays as it was.
     */
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public IsExpireResponse getResponse() {
        return response;
    }

    public void setResponse(IsExpireResponse response) {
        this.response = response;
    }
}
