/*
 * Runs after a successful unfollow. It removes the user from the shared App.following list and
 * from the adapter's own list, then redraws every row. Both removals match the same User object by
 * equals.
 */
package com.solritra.instatools.adapters;

import com.solritra.instatools.ActionCallback;
import com.solritra.instatools.App;

final class UnfollowDoneCallback implements ActionCallback {
    private UnfollowClickListener clickListener;

    UnfollowDoneCallback(UnfollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onAction() {
        App.following.remove(clickListener.user);
        clickListener.adapter.users.remove(clickListener.user);// remove user
        clickListener.adapter.notifyDataSetChanged();
    }
}
