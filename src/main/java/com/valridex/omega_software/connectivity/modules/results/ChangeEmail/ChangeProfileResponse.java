package com.valridex.omega_software.connectivity.modules.results.ChangeEmail;

import java.io.Serializable;

/**
 * Name change answer with the message shown to the user.
 */
public class ChangeProfileResponse implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }
}
