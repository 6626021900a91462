/*
 * Runs on ApiTask's background thread and relies on App.following from an earlier RefreshTask;
 * likers become the most-active list and App.ghosts is everyone followed who is absent from it.
 */
package com.solritra.instatools.tasks;

import android.content.Context;

import com.solritra.instatools.ActionCallback;
import com.solritra.instatools.App;
import com.solritra.instatools.InstaUtils;
import com.solritra.instatools.Models.Item;
import com.solritra.instatools.Models.Media;
import com.solritra.instatools.Models.User;
import com.solritra.instatools.api.ApiException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects everyone who liked the logged-in user's posts, once each with a like count, and the
 * followed users who liked none of them (the ghosts).
 */
public final class UsersTask extends ApiTask {

    public UsersTask(Context context, ActionCallback callback) {
        super(context, callback);
    }

    @Override
    final void load() throws ApiException, IOException {
        Media media = App.session.getUserMedia();
        List<User> likers = new ArrayList<>();
        // With no items, likers stays empty and every followed user becomes a ghost.
        if (media.items != null) {
            for (Item item : media.items) {
                for (User liker : App.session.getLikers(item.code)) {
                    // The first sighting stores the liker; each later sighting increments every
                    // stored user with the same username. Example: carol liking two posts is
                    // stored once and incremented once.
                    if (!InstaUtils.isInList(liker, likers)) {
                        likers.add(liker);
                        continue;
                    }
                    for (User user : likers) {
                        if (user.getUsername().equals(liker.getUsername())) {
                            user.incrementNumberActive();
                        }
                    }
                }
            }
        }
        List<User> ghosts = new ArrayList<>();
        for (User user : App.following) {
            if (!InstaUtils.isInList(user, likers)) {
                ghosts.add(user);
            }
        }
        // likers keeps first-seen order; nothing here sorts by like count.
        App.topActiveUsers = likers;
        App.ghosts = ghosts;
    }
}
