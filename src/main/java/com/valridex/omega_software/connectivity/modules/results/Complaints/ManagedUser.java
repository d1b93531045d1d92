package com.valridex.omega_software.connectivity.modules.results.Complaints;

import java.io.Serializable;

/**
 * A user the signed-in manager can assign a complaint to.
 */
public class ManagedUser implements Serializable {
    private int id;
    private String first_name;
    private String last_name;

    public int getId() {
        return id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }
}
