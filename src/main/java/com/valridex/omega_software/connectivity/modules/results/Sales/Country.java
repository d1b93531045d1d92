package com.valridex.omega_software.connectivity.modules.results.Sales;

import java.io.Serializable;
import java.util.List;

/**
 * A country of a brand with its branches in the live sales summary.
 */
public class Country implements Serializable {
    private String country_name;
    private List<Branch> branches;

    public String getCountry_name() {
        return country_name;
    }

    public List<Branch> getBranches() {
        return branches;
    }
}
