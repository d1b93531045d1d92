package com.valridex.omega_software.connectivity.modules.results.Post;

/**
 * Body of the security question setting; id "0" skips the question.
 */
public class SetSecurityQuestionPost {
    private String id;

    public SetSecurityQuestionPost(String id) {
        this.id = id;
    }
}
