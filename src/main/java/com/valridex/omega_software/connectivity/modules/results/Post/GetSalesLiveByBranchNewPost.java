package com.valridex.omega_software.connectivity.modules.results.Post;

/**
 * Body of the branch sales call opened from the home screen: the branch's customer id.
 */
public class GetSalesLiveByBranchNewPost {
    private int id;

    public GetSalesLiveByBranchNewPost(int id) {
        this.id = id;
    }
}
