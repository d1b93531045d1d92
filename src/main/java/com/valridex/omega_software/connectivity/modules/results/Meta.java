package com.valridex.omega_software.connectivity.modules.results;

import java.io.Serializable;

/**
 * Status block of every reply: the status word ("OK" on success) and the server's action
 * message. Each result extends it and keeps its own meta and response fields beside it.
 */
public class Meta implements Serializable {
    private String status;
    private Action action;

    public String getStatus() {
        return status;
    }

    public Action getAction() {
        return action;
    }
}
