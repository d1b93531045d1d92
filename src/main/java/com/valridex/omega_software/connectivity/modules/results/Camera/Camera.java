package com.valridex.omega_software.connectivity.modules.results.Camera;

import java.io.Serializable;

/**
 * One branch camera: its label and the address the viewer loads.
 */
public class Camera implements Serializable {
    private String description;
    private String url_address;

    public String getDescription() {
        return description;
    }

    public String getUrl_address() {
        return url_address;
    }
}
