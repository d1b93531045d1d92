package com.valridex.omega_software.connectivity.modules.results.alerts;

import java.io.Serializable;

/**
 * One alert the user can switch on (status 1) or off (status 0).
 */
public class AlertType implements Serializable {
    private int id;
    private String description;
    private int status;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
