package com.valridex.omega_software.connectivity.modules.results.SalesByBranch;

import com.valridex.omega_software.connectivity.modules.results.Sales.Branch;

import java.io.Serializable;

/**
 * One branch with its modules, or the server's message on failure.
 */
public class GetSalesByBranchResponse implements Serializable {
    private String status;
    private Branch branch;
    private String message;

    public String getStatus() {
        return status;
    }

    public Branch getBranch() {
        return branch;
    }

    public String getMessage() {
        return message;
    }
}
