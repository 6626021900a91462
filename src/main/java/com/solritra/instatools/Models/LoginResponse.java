/*
 * Gson target for the login and user-info replies: login() reads logged_in_user,
 * refreshCurrentUser() reads the public user field, and status and message come from Response.
 */
package com.solritra.instatools.Models;

public class LoginResponse extends Response {


    public User user;
    private User logged_in_user;

    public User getLogged_in_user() {
        return logged_in_user;
    }

    public void setLogged_in_user(User logged_in_user) {
        this.logged_in_user = logged_in_user;
    }

    @Override
    public String toString() {
        return "LoginResponse [logged_in_user=" + logged_in_user + ", status="
                + status + ", message=" + message + "]";
    }
}
