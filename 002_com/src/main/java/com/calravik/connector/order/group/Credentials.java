/*
 * Immutable pair of a login and a password, set once in the constructor and never checked for
 * null.
 */
package com.calravik.connector.order.group;

/**
 * Login name and password of a user.
 */
public class Credentials {
    private final String login;
    private final String password;

    public Credentials(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }
}
