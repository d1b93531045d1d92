package com.valridex.omega_software.connectivity.modules.results.Complaints;

import java.io.Serializable;
import java.util.List;

/**
 * Users a complaint can be assigned to, or the server's message on failure.
 */
public class GetManagedUsersResponse implements Serializable {
    private List<ManagedUser> managedUsers;
    private String message;

    public List<ManagedUser> getManagedUsers() {
        return managedUsers;
    }

    public String getMessage() {
        return message;
    }
}
