/*
 * load() runs on ApiTask's background thread, asking App.session for the current user and two
 * paged user lists, then replaces the shared App lists together at the very end.
 */
package com.solritra.instatools.tasks;

import android.content.Context;

import com.solritra.instatools.ActionCallback;
import com.solritra.instatools.App;
import com.solritra.instatools.InstaUtils;
import com.solritra.instatools.Models.User;
import com.solritra.instatools.Models.UsersResponse;
import com.solritra.instatools.api.ApiException;
import com.solritra.instatools.constants.FollowType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reloads the logged-in user and every page of followers and following, then derives the
 * unfollowers and fans lists from them, sharing the same User objects.
 */
public final class RefreshTask extends ApiTask {

    public RefreshTask(Context context, ActionCallback callback) {
        super(context, callback);
    }

    /**
     * Follows the cursor: each page's next_max_id feeds the next call and a null one ends the
     * loop, so pages are appended in the order the server sends them.
     */
    private static List<User> fetchAllUsers(int followType) throws ApiException, IOException {
        List<User> users = new ArrayList<>();
        String maxId = "";
        do {
            UsersResponse page = App.session.fetchUsers(maxId, followType);
            users.addAll(page.getUsers());
            maxId = page.getNext_max_id();
        } while (maxId != null);
        return users;
    }

    @Override
    final void load() throws ApiException, IOException {
        // The current user is refreshed first; an exception here or in either fetch leaves the
        // previous App lists in place, since they are only assigned at the end.
        App.session.refreshCurrentUser();
        List<User> followers = fetchAllUsers(FollowType.FOLLOWERS);
        List<User> following = fetchAllUsers(FollowType.FOLLOWING);
        List<User> unfollowers = new ArrayList<>();
        List<User> fans = new ArrayList<>();
        // Example, with isInList matching these users: following [a, b] and followers [b, c] give
        // unfollowers [a] and fans [c].
        for (User user : following) {
            if (!InstaUtils.isInList(user, followers)) {
                unfollowers.add(user);
            }
        }
        for (User user : followers) {
            if (!InstaUtils.isInList(user, following)) {
                fans.add(user);
            }
        }
        App.followers = followers;
        App.following = following;
        App.unfollowers = unfollowers;
        App.fans = fans;
    }
}
