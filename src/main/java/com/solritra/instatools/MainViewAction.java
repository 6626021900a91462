package com.solritra.instatools;

import butterknife.a.a;

final class MainViewAction extends a {
    private com.solritra.instatools.MainActivity activity;

    MainViewAction(com.solritra.instatools.MainActivity_ViewBinding mainActivity_ViewBinding, com.solritra.instatools.MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a() {
        this.activity.onView();
    }
}
