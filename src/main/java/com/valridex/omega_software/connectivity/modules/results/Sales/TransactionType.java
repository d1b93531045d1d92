package com.valridex.omega_software.connectivity.modules.results.Sales;

import java.io.Serializable;
import java.util.List;

/**
 * One transaction type of a module with its sales lines. type 0 is an amount, 1 a percentage,
 * other values a count; multi_line and has_categories choose the screen that lists it.
 */
public class TransactionType implements Serializable {
    private int id;
    private String description;
    private int type;
    private int multi_line;
    private int has_categories;
    private int module_id;
    private List<SalesLive> sales_live;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public int getMulti_line() {
        return multi_line;
    }

    public int getHas_categories() {
        return has_categories;
    }

    public int getModule_id() {
        return module_id;
    }

    public List<SalesLive> getSales_live() {
        return sales_live;
    }
}
