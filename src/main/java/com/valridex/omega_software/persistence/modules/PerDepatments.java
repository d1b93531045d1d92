/*
 * Holds the department list for the whole process in one lazily created instance. The
 * open-complaint dialog offers whatever list was last set here.
 */
package com.valridex.omega_software.persistence.modules;

import com.valridex.omega_software.connectivity.modules.results.Complaints.Department;

import java.util.List;

/**
 * Departments a complaint can be opened to --- singleton
 */
public class PerDepatments {

    /**
     * volatile so a thread that skips the lock in getInstance sees a fully built instance.
     */
    private static volatile PerDepatments instance = null;
    private List<Department> departments;

    private PerDepatments() {
    }

    public static PerDepatments getInstance() {
        if (instance == null) {
            synchronized (PerDepatments.class) {
                if (instance == null) {
                    instance = new PerDepatments();
                }
            }
        }

        return instance;
    }

    public List<Department> getDepartments() {
        // Null until setDepartments is called.
        return departments;
    }

    /**
     * Stores the given list itself.
     */
    public void setDepartments(List<Department> departments) {
        this.departments = departments;
    }
}
