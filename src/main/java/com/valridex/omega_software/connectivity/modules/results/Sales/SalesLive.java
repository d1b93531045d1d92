package com.valridex.omega_software.connectivity.modules.results.Sales;

import java.io.Serializable;

/**
 * One sales line: description, quantity and amount, with trtype and type telling how to show it.
 */
public class SalesLive implements Serializable {
    private int trtype;
    private String description;
    private int qty;
    private float amount;
    private int type;

    public int getTrtype() {
        return trtype;
    }

    public String getDescription() {
        return description;
    }

    public int getQty() {
        return qty;
    }

    public float getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }
}
