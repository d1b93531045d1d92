package com.valridex.omega_software.connectivity.modules.results.Complaints;

import java.io.Serializable;
import java.util.List;

/**
 * Complaints of the user's branches, or the server's message on failure.
 */
public class GetComplaintsResponse implements Serializable {
    private List<Complaint> complaints;
    private String message;

    public List<Complaint> getComplaints() {
        return complaints;
    }

    public String getMessage() {
        return message;
    }
}
