package com.valridex.omega_software.connectivity.modules.results.Inbox;

import java.io.Serializable;
import java.util.List;

/**
 * Inbox messages of the user, or the server's message on failure.
 */
public class GetInboxResponse implements Serializable {
    private List<Inbox> inbox;
    private String message;

    public List<Inbox> getInbox() {
        return inbox;
    }

    public String getMessage() {
        return message;
    }
}
