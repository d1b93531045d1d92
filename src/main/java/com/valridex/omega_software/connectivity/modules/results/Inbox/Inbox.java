package com.valridex.omega_software.connectivity.modules.results.Inbox;

import java.io.Serializable;

/**
 * One inbox message; its message body is HTML and read is 0 until it has been seen.
 */
public class Inbox implements Serializable {
    private int id;
    private String subject;
    private String message;
    private String created_at;
    private int read;

    public int getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getRead() {
        return read;
    }
}
