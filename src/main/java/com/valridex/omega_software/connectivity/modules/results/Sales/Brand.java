package com.valridex.omega_software.connectivity.modules.results.Sales;

import java.io.Serializable;
import java.util.List;

/**
 * A brand with its countries in the live sales summary.
 */
public class Brand implements Serializable {
    private String brandname;
    private List<Country> countries;

    public String getBrandname() {
        return brandname;
    }

    public List<Country> getCountries() {
        return countries;
    }
}
