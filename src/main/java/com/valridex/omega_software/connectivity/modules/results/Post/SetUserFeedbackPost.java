package com.valridex.omega_software.connectivity.modules.results.Post;

/**
 * Body of the user feedback: the star rating and the comment.
 */
public class SetUserFeedbackPost {
    private float star;
    private String comment;

    public SetUserFeedbackPost(float star, String comment) {
        this.star = star;
        this.comment = comment;
    }
}
