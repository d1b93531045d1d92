package com.valridex.omega_software.connectivity.modules.results.login;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user as the user call returns it: profile, drawer role access rows and the
 * preferred currency. It is kept in the preferences as JSON.
 */
public class LoginResponse implements Serializable {
    private User user;
    private List<RoleAccess> roleAccess;
    private PreferredCurrency preferred_currency;
    private int first_login;
    private String company_name;

    public User getUser() {
        return user;
    }

    public List<RoleAccess> getRoleAccess() {
        return roleAccess;
    }

    public PreferredCurrency getPreferred_currency() {
        return preferred_currency;
    }

    public int getFirst_login() {
        return first_login;
    }

    public String getCompany_name() {
        return company_name;
    }
}
