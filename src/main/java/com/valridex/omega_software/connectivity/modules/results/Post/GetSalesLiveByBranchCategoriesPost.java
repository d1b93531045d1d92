/*
 * Bundles a customer id, a transaction type and a module id, all ints, for a
 * live-sales-by-branch-categories request, with plain getters and setters for each.
 */
package com.valridex.omega_software.connectivity.modules.results.Post;

public class GetSalesLiveByBranchCategoriesPost {
    private int customerid;
    private int trtype;
    private int moduleid;

    /**
     * Takes the three values by position and all are ints, so swapped arguments compile without
     * error, and no value is checked.
     */
    public GetSalesLiveByBranchCategoriesPost(int customerid, int trtype, int moduleid) {
        this.customerid = customerid;
        this.trtype = trtype;
        this.moduleid = moduleid;
    }

    public int getCustomerid() {
        return customerid;
    }

    public void setCustomerid(int customerid) {
        this.customerid = customerid;
    }

    public int getTrtype() {
        return trtype;
    }

    public void setTrtype(int trtype) {
        this.trtype = trtype;
    }

    public int getModuleid() {
        return moduleid;
    }

    public void setModuleid(int moduleid) {
        this.moduleid = moduleid;
    }
}
