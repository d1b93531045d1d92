/*
 * Holds the same three ints as the categories request but spells them customerId and module_id, so
 * any serialization keyed on field names emits those spellings.
 */
package com.valridex.omega_software.connectivity.modules.results.Post;

public class GetSalesLiveByBranchDetailsPost {
    private int customerId;
    private int trtype;
    private int module_id;

    /**
     * Values are stored unchecked, so a zero or negative id is kept as given.
     */
    public GetSalesLiveByBranchDetailsPost(int customerId, int trtype, int module_id) {
        this.customerId = customerId;
        this.trtype = trtype;
        this.module_id = module_id;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getTrtype() {
        return trtype;
    }

    public void setTrtype(int trtype) {
        this.trtype = trtype;
    }

    public int getModule_id() {
        return module_id;
    }

    public void setModule_id(int module_id) {
        this.module_id = module_id;
    }
}
