/*
 * Data holder for one monitored invoice, filled from the reply and read through its getters.
 */
package com.valridex.omega_software.connectivity.modules.results.Sales;

import java.io.Serializable;
import java.util.List;

/**
 * One invoice to monitor with its items; invoice numbers from 20000000 up are refunds.
 */
public class Detail implements Serializable {
    private String date;
    /**
     * Kept as text, so the refund test needs parsing first: "20000015" counts as a refund,
     * "19999999" does not.
     */
    private String invoice_number;
    private int userid;
    private int table_number;
    private List<ItemDetail> items;

    public String getDate() {
        return date;
    }

    public String getInvoice_number() {
        return invoice_number;
    }

    public int getUserid() {
        return userid;
    }

    public int getTable_number() {
        return table_number;
    }

    public List<ItemDetail> getItems() {
        return items;
    }
}
