/*
 * Holds the reply to a profile name change as a Meta paired with a ChangeProfileResponse. The
 * constructor fills both with empty objects, so a newly built result returns objects rather than
 * null from getMeta and getResponse.
 */
package com.valridex.omega_software.connectivity.modules.results.ChangeEmail;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of the name change; its response message is shown on success.
 */
public class ChangeProfileResult extends Meta implements Serializable {
    private Meta meta;
    private ChangeProfileResponse response;

    public ChangeProfileResult() {
        setMeta(new Meta());
        setResponse(new ChangeProfileResponse());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public ChangeProfileResponse getResponse() {
        return response;
    }

    public void setResponse(ChangeProfileResponse response) {
        this.response = response;
    }
}
