/*
 * Unfollows a batch of users from the list UsersActivity is showing, and keeps the shared App
 * lists and the screen in step. onPreExecute shows a progress dialog that cannot be cancelled.
 * doInBackground calls the session's unfollow for each eligible user and publishes each success.
 * onProgressUpdate names that user in the dialog and removes them from App.unfollowers and
 * App.following on the main thread. onPostExecute refreshes the list and the title and, after a
 * failure, locks followFromTop behind a FollowCountDownTimer.
 */
package com.solritra.instatools;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.solritra.instatools.Models.User;
import com.solritra.instatools.api.ApiException;
import com.solritra.instatools.constants.ListType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class UnfollowTask extends AsyncTask<Void, User, Boolean> {
    private Context context;
    final UsersActivity activity;
    private ProgressDialog progressDialog;


    public UnfollowTask(UsersActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        // The dialog uses the passed context, which UsersActivity supplies as itself.
        this.progressDialog = new ProgressDialog(context);
    }

    @Override
    protected final Boolean doInBackground(Void[] params) {
        return unfollowUsers();
    }

    @Override
    protected final void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        this.progressDialog.dismiss();
        // Redraws the list after the removals made in onProgressUpdate.
        this.activity.adapter.notifyDataSetChanged();
        if (this.activity.listType == ListType.UNFOLLOWERS) {
            // Shows the remaining count in the title, such as "Unfollowers ( 12 )" after 15 of 27
            // are removed.
            this.activity.actionBar.setTitle(this.activity.getString(R.string.unfollowers) + " ( " + App.unfollowers.size() + " )");
        } else if (this.activity.listType == ListType.FOLLOWING) {
            this.activity.actionBar.setTitle(this.activity.getString(R.string.following) + " ( " + App.following.size() + " )");
        }
        // On failure lock the button for a minute
        if (!success) {
            this.activity.followFromTop.setEnabled(false);
            // 60000 ms with 1000 ms ticks gives a 60-second countdown. The button text is read
            // before the timer overwrites it, so onFinish can restore it.
            new FollowCountDownTimer(this, 60000, 1000, this.activity.followFromTop.getText().toString()).start();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog.setMessage(this.context.getResources().getString(R.string.pleace_wait));
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    protected final void onProgressUpdate(User[] users) {
        super.onProgressUpdate(users);
        // publishProgress always receives exactly one user, so users[0] is the user just
        // unfollowed.
        if (users[0] != null) {
            this.progressDialog.setMessage(this.activity.getString(R.string.unfollow) + System.getProperty("line.separator") + users[0].getFull_name());
            // The user is removed from both shared lists; remove(Object) leaves a list unchanged
            // when the user is not in it.
            App.unfollowers.remove(users[0]);
            App.following.remove(users[0]);
        }
    }

    /** Unfollows up to 15 users that are not whitelisted, walking a copy that onProgressUpdate's removals leave alone. */
    private Boolean unfollowUsers() {
        // Only UNFOLLOWERS and FOLLOWING have a source list. UsersActivity hides followFromTop for
        // FANS, so the task is never started with that type.
        List<User> list = null;
        if (this.activity.listType == ListType.UNFOLLOWERS) {
            list = new ArrayList<>(App.unfollowers);
        } else if (this.activity.listType == ListType.FOLLOWING) {
            list = new ArrayList<>(App.following);
        }
        int count = 0;
        // Whitelisted users are skipped without being counted, and the 16th eligible user ends the
        // loop. With 20 eligible users, 15 unfollow calls are made and true is returned.
        for (int i = 0; i < list.size(); i++) {
            User user = list.get(i);
            if (!user.isWhiteList()) {
                if (count >= 15) {
                    break;
                }
                count++;
                try {
                    App.session.unfollowUser(user.getPk());
                    publishProgress(user);
                } catch (ApiException | IOException e) {
                    // The first API or network failure ends the batch. Users already published
                    // stay removed, because their progress updates run before onPostExecute.
                    return false;
                }
            }
        }
        return true;
    }
}
