/*
 * Reply wrapper for the live sales summary, whose response nests brands, then countries, then
 * branches.
 */
package com.valridex.omega_software.connectivity.modules.results.Sales;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of the live sales summary.
 */
public class GetSalesLiveResult extends Meta implements Serializable {
    private Meta meta;
    private GetSalesLiveResponse response;

    /**
     * Seeds meta and response with empty objects, so the getters are non-null on a fresh instance
     * while getBrands stays null.
     */
    public GetSalesLiveResult() {
        setMeta(new Meta());
        setResponse(new GetSalesLiveResponse());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public GetSalesLiveResponse getResponse() {
        return response;
    }

    public void setResponse(GetSalesLiveResponse response) {
        this.response = response;
    }
}
