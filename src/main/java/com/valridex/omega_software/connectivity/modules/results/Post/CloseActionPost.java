package com.valridex.omega_software.connectivity.modules.results.Post;

/**
 * Body of resolving a complaint: its id and the closing comment.
 */
public class CloseActionPost {
    private String id;
    private String comment;

    public CloseActionPost(String id, String comment) {
        this.id = id;
        this.comment = comment;
    }
}
