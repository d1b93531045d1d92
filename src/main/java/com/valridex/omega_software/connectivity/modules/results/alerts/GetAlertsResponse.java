package com.valridex.omega_software.connectivity.modules.results.alerts;

import java.io.Serializable;
import java.util.List;

/**
 * Alert settings per module, or the server's message on failure.
 */
public class GetAlertsResponse implements Serializable {
    private List<Alert> alerts;
    private String message;

    public List<Alert> getAlerts() {
        return alerts;
    }

    public String getMessage() {
        return message;
    }
}
