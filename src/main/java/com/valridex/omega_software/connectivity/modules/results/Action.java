package com.valridex.omega_software.connectivity.modules.results;

import java.io.Serializable;

/**
 * Message and title the server sends in a reply's meta for the app to show.
 */
public class Action implements Serializable {
    private String message;
    private String title;

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
