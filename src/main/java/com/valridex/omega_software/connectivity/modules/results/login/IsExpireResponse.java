package com.valridex.omega_software.connectivity.modules.results.login;

import java.io.Serializable;

/**
 * Account expiry answer: message 1 means the account has expired.
 */
public class IsExpireResponse implements Serializable {
    private int message;

    public int getMessage() {
        return message;
    }
}
