/*
 * Reply wrapper for a branch's monitored invoices: the response holds the invoice list on success,
 * or the server's message on failure.
 */
package com.valridex.omega_software.connectivity.modules.results.Sales;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of the branch invoice details for the monitor screen.
 */
public class GetSalesByBranchDetailsResult extends Meta implements Serializable {
    private Meta meta;
    private GetSalesByBranchDetailsResponse response;

    /**
     * Empty parts are built first, so getResponse().getDetails() needs no null check on the
     * wrapper; the list itself stays null until the reply fills it.
     */
    public GetSalesByBranchDetailsResult() {
        setMeta(new Meta());
        setResponse(new GetSalesByBranchDetailsResponse());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public GetSalesByBranchDetailsResponse getResponse() {
        return response;
    }

    public void setResponse(GetSalesByBranchDetailsResponse response) {
        this.response = response;
    }
}
