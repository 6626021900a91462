package com.solritra.instatools;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UsersClickAction extends DebouncingOnClickListener {
    private UsersActivity activity;

    UsersClickAction(UsersActivity_ViewBinding usersActivity_ViewBinding, UsersActivity UsersActivity) {
        this.activity = UsersActivity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onViewClicked();
    }
}
