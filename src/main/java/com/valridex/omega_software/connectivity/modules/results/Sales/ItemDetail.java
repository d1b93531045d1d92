/*
 * Data holder for one invoice item, filled from the reply and read through getters; qty is a whole
 * count and amount a float.
 */
package com.valridex.omega_software.connectivity.modules.results.Sales;

import java.io.Serializable;

/**
 * One item of a monitored invoice.
 */
public class ItemDetail implements Serializable {
    private String description;
    private int qty;
    private float amount;

    public String getDescription() {
        return description;
    }

    public int getQty() {
        return qty;
    }

    public float getAmount() {
        return amount;
    }
}
