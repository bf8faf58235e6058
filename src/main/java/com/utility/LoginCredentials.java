package com.utility;

/**
 * The account the app logged in (or registered) with, kept by SessionManager.setListener so the
 * bind screen can log in again with it.
 */
public class LoginCredentials {
    private final String userName;
    private final String password;
    private final boolean loggedIn;

    public LoginCredentials(String userName, String password, boolean loggedIn) {
        this.userName = userName;
        this.password = password;
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** The user name (the session keeps it as its server url). */
    public String getCompanyId() {
        return userName;
    }

    /** The user name again: a bound device records the account it was bound to. */
    public String getServerAddress() {
        return userName;
    }

    /** The password (the session keeps it as its ip address). */
    public String getIpAddress() {
        return password;
    }
}
