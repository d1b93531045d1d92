package com.valridex.omega_software.connectivity.modules.results.Sales;

import java.io.Serializable;
import java.util.List;

/**
 * Invoices of a branch with their items, or the server's message on failure.
 */
public class GetSalesByBranchDetailsResponse implements Serializable {
    private List<Detail> details;
    private String message;

    public List<Detail> getDetails() {
        return details;
    }

    public String getMessage() {
        return message;
    }
}
