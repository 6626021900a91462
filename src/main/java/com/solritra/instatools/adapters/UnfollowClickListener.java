/*
 * Starts an UnfollowTask for the bound user when the unfollow button is tapped. The task's
 * callback holds this listener, and reads its adapter and user after a successful request.
 */
package com.solritra.instatools.adapters;

import android.view.View;

import com.solritra.instatools.Models.User;

final class UnfollowClickListener implements View.OnClickListener {

    final UsersAdapter adapter;
    final User user;

    UnfollowClickListener(UsersAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        new UnfollowTask(adapter, new UnfollowDoneCallback(this)).execute(
                new User[]{user}
        );
    }
}
