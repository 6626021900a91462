/*
 * Gson target for one page of a followers or following reply from fetchUsers. Gson matches the
 * JSON keys to these field names, so renaming a field drops that value. users holds the page's
 * accounts, and the other fields are kept as strings.
 */
package com.solritra.instatools.Models;

import java.util.List;

public class UsersResponse {
    private List<User> users;
    private String big_list;
    /**
     * Paging value from the reply, of the kind fetchUsers sends as max_id.
     */
    private String next_max_id;
    private String message;
    private String status;

    public String getBig_list() {
        return big_list;
    }

    public String getMessage() {
        return message;
    }

    public String getNext_max_id() {
        return next_max_id;
    }

    public String getStatus() {
        return status;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setBig_list(String big_list) {
        this.big_list = big_list;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNext_max_id(String next_max_id) {
        this.next_max_id = next_max_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    @Override
    public String toString() {
        // Prints only the users; status, message and paging fields are left out.
        return "UsersResponse [users=" + users + "]";
    }

}
