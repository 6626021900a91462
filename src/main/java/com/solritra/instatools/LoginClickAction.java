package com.solritra.instatools;

import butterknife.a.a;

final class LoginClickAction extends a {
    private LoginActivity activity;

    LoginClickAction(LoginActivity_ViewBinding loginActivity_ViewBinding, LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        this.activity.onViewClicked();
    }
}
