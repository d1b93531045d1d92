/*
 * Groups transaction types under one title: a Module lists these headers, and each header lists
 * TransactionType entries that carry the sales lines.
 */
package com.valridex.omega_software.connectivity.modules.results.Sales;

import java.io.Serializable;
import java.util.List;

/**
 * A titled group of transaction types within a module.
 */
public class TransactionTypeHeader implements Serializable {
    private String description;
    private List<TransactionType> transaction_types;

    public String getDescription() {
        return description;
    }

    public List<TransactionType> getTransaction_types() {
        return transaction_types;
    }
}
