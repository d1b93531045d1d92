/*
 * Keeps the managed user list for the whole process in one lazily created instance. The
 * open-complaint dialog builds its user spinner from the list last set here.
 */
package com.valridex.omega_software.persistence.modules;

import com.valridex.omega_software.connectivity.modules.results.Complaints.ManagedUser;

import java.util.List;

/**
 * Users a complaint can be assigned to --- singleton
 */
public class PerManagedUsers {

    /**
     * volatile so the unlocked first check in getInstance never sees a half-built instance.
     */
    private static volatile PerManagedUsers instance = null;
    private List<ManagedUser> managedUsers;

    private PerManagedUsers() {
    }

    public static PerManagedUsers getInstance() {
        if (instance == null) {
            synchronized (PerManagedUsers.class) {
                if (instance == null) {
                    instance = new PerManagedUsers();
                }
            }
        }

        return instance;
    }

    public List<ManagedUser> getManagedUsers() {
        // Null until setManagedUsers is called.
        return managedUsers;
    }

    /**
     * Stores the given list itself.
     */
    public void setManagedUsers(List<ManagedUser> managedUsers) {
        this.managedUsers = managedUsers;
    }
}
