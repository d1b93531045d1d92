package com.valridex.omega_software.connectivity.modules.results.Post;

/**
 * Body of checking the user's security answer.
 */
public class CheckSecurityAnswerPost {
    private String answer;

    public CheckSecurityAnswerPost(String answer) {
        this.answer = answer;
    }
}
