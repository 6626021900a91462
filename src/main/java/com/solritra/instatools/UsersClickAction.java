/*
 * Forwards followFromTop clicks to UsersActivity.onViewClicked, which either shows an ad or starts
 * an UnfollowTask.
 */
package com.solritra.instatools;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UsersClickAction extends DebouncingOnClickListener {
    private UsersActivity activity;

    UsersClickAction(UsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onViewClicked();
    }
}
