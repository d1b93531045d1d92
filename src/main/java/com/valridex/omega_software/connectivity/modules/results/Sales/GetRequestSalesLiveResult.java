/*
 * Reply wrapper for the fresh live sales request, pairing a meta block with a response that holds
 * only the server's message.
 */
package com.valridex.omega_software.connectivity.modules.results.Sales;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of the request for fresh live sales.
 */
public class GetRequestSalesLiveResult extends Meta implements Serializable {
    private Meta meta;
    private GetRequestSalesLiveResponse response;

    /**
     * Both parts start as empty objects, so getMeta and getResponse are non-null on a fresh
     * instance; a setter can still store null.
     */
    public GetRequestSalesLiveResult() {
        setMeta(new Meta());
        setResponse(new GetRequestSalesLiveResponse());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public GetRequestSalesLiveResponse getResponse() {
        return response;
    }

    public void setResponse(GetRequestSalesLiveResponse response) {
        this.response = response;
    }
}
