package com.valridex.omega_software.connectivity.modules.results.Sales;

import java.io.Serializable;

/**
 * A branch's own currency: its name and number of decimals.
 */
public class Currency implements Serializable {
    private String name;
    private int deciaml_number;

    public String getName() {
        return name;
    }

    public int getDeciaml_number() {
        return deciaml_number;
    }
}
