/*
 * Request body for the login call; the constructor sets all five values once and there are no
 * getters, so they can only be read through reflection, as a serializer does.
 */
package com.valridex.omega_software.connectivity.modules.results.Post;

/**
 * Body of the login call.
 */
public class LoginPost {
    private String email;
    private String password;
    private String platform;
    private String name;
    private String token;

    public LoginPost(String email, String password, String platform, String name, String token) {
        this.email = email;
        this.password = password;
        this.platform = platform;
        this.name = name;
        this.token = token;
    }
}
