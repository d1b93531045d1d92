/*
 * Holds the logged-in user's session id, user record, role accesses and preferred currency in one
 * process-wide instance that any screen can read and replace.
 */
package com.valridex.omega_software.persistence.modules;

import com.valridex.omega_software.connectivity.modules.results.login.PreferredCurrency;
import com.valridex.omega_software.connectivity.modules.results.login.RoleAccess;
import com.valridex.omega_software.connectivity.modules.results.login.User;

import java.util.ArrayList;
import java.util.List;

/**
 * UsuarioProfile --- Usuario --- singleton
 */
public class PerUserProfile {

    /**
     * volatile makes the instance written inside the lock visible to threads that pass the first
     * null check.
     */
    private static volatile PerUserProfile instance = null;
    /**
     * Null until setX_session is called.
     */
    private String x_session;
    private User user;
    /**
     * Starts empty; setRoleAccesses replaces the reference with the caller's list rather than
     * copying it.
     */
    private List<RoleAccess> roleAccesses = new ArrayList<>();
    private PreferredCurrency preferredCurrency;

    /**
     * Starts with an empty User, so getUser returns non-null until setUser is given null.
     */
    private PerUserProfile() {
        user = new User();
    }

    public static PerUserProfile getInstance() {
        if (instance == null) {
            synchronized (PerUserProfile.class) {
                if (instance == null) {
                    instance = new PerUserProfile();
                }
            }
        }

        return instance;
    }

    public String getX_session() {
        return x_session;
    }

    public void setX_session(String x_session) {
        this.x_session = x_session;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<RoleAccess> getRoleAccesses() {
        return roleAccesses;
    }

    public void setRoleAccesses(List<RoleAccess> roleAccesses) {
        this.roleAccesses = roleAccesses;
    }

    public PreferredCurrency getPreferredCurrency() {
        return preferredCurrency;
    }

    public void setPreferredCurrency(PreferredCurrency preferredCurrency) {
        this.preferredCurrency = preferredCurrency;
    }
}
