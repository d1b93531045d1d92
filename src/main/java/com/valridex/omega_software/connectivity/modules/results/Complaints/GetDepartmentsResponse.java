package com.valridex.omega_software.connectivity.modules.results.Complaints;

import java.io.Serializable;
import java.util.List;

/**
 * Departments a complaint can be opened to, or the server's message on failure.
 */
public class GetDepartmentsResponse implements Serializable {
    private List<Department> departments;
    private String message;

    public List<Department> getDepartments() {
        return departments;
    }

    public String getMessage() {
        return message;
    }
}
