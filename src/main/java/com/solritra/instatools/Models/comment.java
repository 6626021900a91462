/*
 * Small mutable holder for one user name string, set in the constructor and changed through
 * setUser.
 */
package com.solritra.instatools.Models;

public class comment {
    private String User ;

    public comment(String user) {
        User = user;
    }

    public String getUser() {
        return User;
    }

    public void setUser(String user) {
        User = user;
    }
}
