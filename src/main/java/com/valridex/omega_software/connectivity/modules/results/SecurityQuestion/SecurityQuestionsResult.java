/*
 * Couples a Meta held in a field with a SecurityQuestionsResponse; both are created in the
 * constructor, so neither getter returns null unless a setter is handed null.
 */
package com.valridex.omega_software.connectivity.modules.results.SecurityQuestion;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

public class SecurityQuestionsResult extends Meta implements Serializable {
    private Meta meta;
    private SecurityQuestionsResponse response;

    public SecurityQuestionsResult() {
        setMeta(new Meta());
        setResponse(new SecurityQuestionsResponse());
    }

    /**
     * Gives the held Meta, separate from this instance.
     */
    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public SecurityQuestionsResponse getResponse() {
        return response;
    }

    public void setResponse(SecurityQuestionsResponse response) {
        this.response = response;
    }
}
