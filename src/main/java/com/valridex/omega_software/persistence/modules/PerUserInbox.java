package com.valridex.omega_software.persistence.modules;

import com.valridex.omega_software.connectivity.modules.results.Inbox.Inbox;

import java.util.List;

/**
 * Inbox messages of the user --- singleton
 */
public class PerUserInbox {

    private static volatile PerUserInbox instance = null;
    private List<Inbox> inboxes;

    private PerUserInbox() {
    }

    public static PerUserInbox getInstance() {
        if (instance == null) {
            synchronized (PerUserInbox.class) {
                if (instance == null) {
                    instance = new PerUserInbox();
                }
            }
        }

        return instance;
    }

    public List<Inbox> getInboxes() {
        return inboxes;
    }

    /**
     * Stores the given list itself, so an adapter built on the same list sees a message removed here.
     */
    public void setInboxes(List<Inbox> inboxes) {
        this.inboxes = inboxes;
    }
}
