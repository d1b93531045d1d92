package com.valridex.omega_software.connectivity.modules.results.Sales;

import java.io.Serializable;
import java.util.List;

/**
 * One module of a branch (O-Live, O-Impact, O-Market, O-Tel) with its transaction type headers.
 */
public class Module implements Serializable {
    private String module_name;
    private List<TransactionTypeHeader> transactionTypeHeaders;

    public String getModule_name() {
        return module_name;
    }

    public List<TransactionTypeHeader> getTransactionTypeHeaders() {
        return transactionTypeHeaders;
    }
}
