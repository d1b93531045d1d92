package com.valridex.omega_software.connectivity.modules.results.SecurityQuestion;

import java.io.Serializable;

/**
 * A security question; its text is what the spinner shows.
 */
public class SecurityQuestion implements Serializable {
    private int id;
    private String question;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    @Override
    public String toString() {
        return question;
    }
}
