package com.valridex.omega_software.connectivity.modules.results.SecurityQuestion;

import java.io.Serializable;
import java.util.List;

/**
 * The security questions the user can choose from.
 */
public class SecurityQuestionsResponse implements Serializable {
    private List<SecurityQuestion> questions;

    public List<SecurityQuestion> getQuestions() {
        return questions;
    }
}
