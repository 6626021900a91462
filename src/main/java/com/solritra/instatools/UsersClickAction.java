package com.solritra.instatools;

import butterknife.a.a;

final class UsersClickAction extends a {
    private UsersActivity activity;

    UsersClickAction(UsersActivity_ViewBinding usersActivity_ViewBinding, UsersActivity UsersActivity) {
        this.activity = UsersActivity;
    }

    @Override
    public final void a() {
        this.activity.onViewClicked();
    }
}
