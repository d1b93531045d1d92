package com.valridex.omega_software.connectivity.modules.results.login;

import java.io.Serializable;

/**
 * Profile save answer: need_validation 1 sends the user to enter the emailed code.
 */
public class SaveProfileResponse implements Serializable {
    private int need_validation;

    public int getNeed_validation() {
        return need_validation;
    }
}
