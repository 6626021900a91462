package com.solritra.instatools.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.solritra.instatools.ActionCallback;
import com.solritra.instatools.App;
import com.solritra.instatools.InstaUtils;
import com.solritra.instatools.Models.User;
import com.solritra.instatools.Models.UsersResponse;
import com.solritra.instatools.R;
import com.solritra.instatools.api.ApiException;
import com.solritra.instatools.constants.FollowType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reloads the logged-in user and every page of followers and following, then derives the
 * unfollowers and fans lists from them. Returns 0 on success, otherwise the error's string id.
 */
public final class RefreshTask extends AsyncTask<Void, Void, Integer> {

    private Context context;
    private ActionCallback callback;

    public RefreshTask(Context context, ActionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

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
    protected final Integer doInBackground(Void... params) {
        try {
            App.session.refreshCurrentUser();
            List<User> followers = fetchAllUsers(FollowType.FOLLOWERS);
            List<User> following = fetchAllUsers(FollowType.FOLLOWING);
            List<User> unfollowers = new ArrayList<>();
            List<User> fans = new ArrayList<>();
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
            return 0;
        } catch (ApiException e) {
            return R.string.error;
        } catch (IOException e) {
            return R.string.no_internet_connection;
        }
    }

    @Override
    protected final void onPostExecute(Integer error) {
        super.onPostExecute(error);
        if (error == 0) {
            callback.onAction();
        } else {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
    }
}
