/*
 * Groups one module's alert switches under its name; each AlertType keeps its own on or off
 * status, which can be changed in place.
 */
package com.valridex.omega_software.connectivity.modules.results.alerts;

import java.io.Serializable;
import java.util.List;

/**
 * The alert types of one module.
 */
public class Alert implements Serializable {
    private String module_name;
    private List<AlertType> alert_types;

    public String getModule_name() {
        return module_name;
    }

    public List<AlertType> getAlert_types() {
        return alert_types;
    }
}
