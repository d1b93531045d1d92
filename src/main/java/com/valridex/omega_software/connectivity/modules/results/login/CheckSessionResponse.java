package com.valridex.omega_software.connectivity.modules.results.login;

import java.io.Serializable;

/**
 * Session check answer: message 0 means the session is no longer accepted.
 */
public class CheckSessionResponse implements Serializable {
    private int message;

    public int getMessage() {
        return message;
    }
}
