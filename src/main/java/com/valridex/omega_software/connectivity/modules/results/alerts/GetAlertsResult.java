/*
 * Wraps an alerts reply: a Meta kept in a field and a GetAlertsResponse, each created fresh by the
 * constructor so both getters start non-null.
 */
package com.valridex.omega_software.connectivity.modules.results.alerts;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

public class GetAlertsResult extends Meta implements Serializable {
    private Meta meta;
    private GetAlertsResponse response;

    public GetAlertsResult() {
        setMeta(new Meta());
        setResponse(new GetAlertsResponse());
    }

    /**
     * Returns the field, not the Meta state this class inherits.
     */
    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public GetAlertsResponse getResponse() {
        return response;
    }

    public void setResponse(GetAlertsResponse response) {
        this.response = response;
    }
}
