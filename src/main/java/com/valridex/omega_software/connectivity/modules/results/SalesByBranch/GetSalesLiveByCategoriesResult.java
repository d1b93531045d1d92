/*
 * Reply wrapper for one transaction type's sales split by category; each Category holds
 * menu-engineering groups or, when it has none, its sales lines.
 */
package com.valridex.omega_software.connectivity.modules.results.SalesByBranch;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/**
 * Reply of the sales of a transaction type by category.
 */
public class GetSalesLiveByCategoriesResult extends Meta implements Serializable {
    private Meta meta;
    private GetSalesLiveByCategoriesResponse response;

    /**
     * Starts with empty meta and response, so the getters are non-null on a fresh instance;
     * getCategories stays null until the reply fills it.
     */
    public GetSalesLiveByCategoriesResult() {
        setMeta(new Meta());
        setResponse(new GetSalesLiveByCategoriesResponse());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public GetSalesLiveByCategoriesResponse getResponse() {
        return response;
    }

    public void setResponse(GetSalesLiveByCategoriesResponse response) {
        this.response = response;
    }
}
