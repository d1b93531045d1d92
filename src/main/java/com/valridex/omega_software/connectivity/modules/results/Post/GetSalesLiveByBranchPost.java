package com.valridex.omega_software.connectivity.modules.results.Post;

/**
 * Body of the branch sales call: the branch's customer id.
 */
public class GetSalesLiveByBranchPost {
    private int id;

    public GetSalesLiveByBranchPost(int id) {
        this.id = id;
    }
}
