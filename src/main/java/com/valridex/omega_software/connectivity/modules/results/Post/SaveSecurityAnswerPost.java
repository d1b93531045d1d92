package com.valridex.omega_software.connectivity.modules.results.Post;

/**
 * Body of saving the answer to the chosen security question.
 */
public class SaveSecurityAnswerPost {
    private String question_id;
    private String answer;

    public SaveSecurityAnswerPost(String question_id, String answer) {
        this.question_id = question_id;
        this.answer = answer;
    }
}
