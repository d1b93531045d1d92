/*
 * Extends Meta yet also holds its own Meta field beside a GetSalesByBranchResponse; the
 * constructor sets both to new instances, so the getters start non-null until a setter stores
 * null.
 */
package com.valridex.omega_software.connectivity.modules.results.SalesByBranch;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

public class GetSalesLiveByBranchResult extends Meta implements Serializable {
    private Meta meta;
    private GetSalesByBranchResponse response;

    public GetSalesLiveByBranchResult() {
        setMeta(new Meta());
        setResponse(new GetSalesByBranchResponse());
    }

    /**
     * Returns the field, not this object's inherited state.
     */
    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public GetSalesByBranchResponse getResponse() {
        return response;
    }

    public void setResponse(GetSalesByBranchResponse response) {
        this.response = response;
    }
}
