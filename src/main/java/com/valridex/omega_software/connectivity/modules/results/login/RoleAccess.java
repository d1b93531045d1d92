package com.valridex.omega_software.connectivity.modules.results.login;

import java.io.Serializable;

/**
 * One drawer entry of the user's role: the screen name in url and whether it is visible (1).
 */
public class RoleAccess implements Serializable {
    private String url;
    private int visible;

    public String getUrl() {
        return url;
    }

    public int getVisible() {
        return visible;
    }
}
