/*
 * Carries an id, an assigned user and a department id, all as strings, for an open-action request,
 * with a getter and setter for each.
 */
package com.valridex.omega_software.connectivity.modules.results.Post;

public class OpenActionPost {
    private String id;
    private String user_assigned;
    private String department_id;

    /**
     * Ids are taken as strings, so the caller must turn numeric ids into text, and null or empty
     * values are stored without any check.
     */
    public OpenActionPost(String id, String user_assigned, String department_id) {
        this.id = id;
        this.user_assigned = user_assigned;
        this.department_id = department_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_assigned() {
        return user_assigned;
    }

    public void setUser_assigned(String user_assigned) {
        this.user_assigned = user_assigned;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }
}
