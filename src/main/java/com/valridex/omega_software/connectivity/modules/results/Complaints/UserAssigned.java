package com.valridex.omega_software.connectivity.modules.results.Complaints;

import java.io.Serializable;

/**
 * The user a complaint is assigned to, as shown on the complaint row.
 */
public class UserAssigned implements Serializable {
    private String first_name;
    private String last_name;

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }
}
