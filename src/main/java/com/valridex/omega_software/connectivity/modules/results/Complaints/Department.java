package com.valridex.omega_software.connectivity.modules.results.Complaints;

import java.io.Serializable;

/**
 * A department a complaint can be opened to.
 */
public class Department implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
