package com.valridex.omega_software.connectivity.modules.results.SalesByBranch;

import com.valridex.omega_software.connectivity.modules.results.Sales.SalesLive;

import java.io.Serializable;
import java.util.List;

/**
 * A sales category: its menu-engineering groups, or its sales lines when it has none.
 */
public class Category implements Serializable {
    private String category_name;
    private List<MenuEngineering> menu_engineerings;
    private List<SalesLive> sales_live;

    public String getCategory_name() {
        return category_name;
    }

    public List<MenuEngineering> getMenu_engineerings() {
        return menu_engineerings;
    }

    public List<SalesLive> getSales_live() {
        return sales_live;
    }
}
