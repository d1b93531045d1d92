/*
 * Describes one menu-engineering entry by integer keys (trtype, customerid, module_id,
 * categoryid), several text fields and a list of SalesLive rows. The only logic is in the
 * constructor, which starts sales_live as an empty ArrayList so iteration works before any data is
 * set. Every other field starts at 0 or null, and setters store whatever they receive without
 * checks.
 */
package com.valridex.omega_software.connectivity.modules.results.SalesByBranch;

import com.valridex.omega_software.connectivity.modules.results.Sales.SalesLive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuEngineering implements Serializable {

    private int trtype;
    private int customerid;
    private int module_id;
    private int categoryid;
    private String menu_engineering;
    private String name;
    private String small_description;
    private String large_description;
    private List<SalesLive> sales_live;

    public MenuEngineering() {
        // A later setSales_live(null) still makes the getter return null; this only covers the
        // fresh-object case.
        setSales_live(new ArrayList<SalesLive>());
    }

    public int getTrtype() {
        return trtype;
    }

    public void setTrtype(int trtype) {
        this.trtype = trtype;
    }

    public int getCustomerid() {
        return customerid;
    }

    public void setCustomerid(int customerid) {
        this.customerid = customerid;
    }

    public int getModule_id() {
        return module_id;
    }

    public void setModule_id(int module_id) {
        this.module_id = module_id;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public String getMenu_engineering() {
        return menu_engineering;
    }

    public void setMenu_engineering(String menu_engineering) {
        this.menu_engineering = menu_engineering;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSmall_description() {
        return small_description;
    }

    public void setSmall_description(String small_description) {
        this.small_description = small_description;
    }

    public String getLarge_description() {
        return large_description;
    }

    public void setLarge_description(String large_description) {
        this.large_description = large_description;
    }

    /**
     * Returns the stored list itself, so adding or removing SalesLive entries through it changes
     * this object.
     */
    public List<SalesLive> getSales_live() {
        return sales_live;
    }

    public void setSales_live(List<SalesLive> sales_live) {
        this.sales_live = sales_live;
    }
}
