package com.solritra.instatools;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MainClickAction extends DebouncingOnClickListener {
    private com.solritra.instatools.MainActivity activity;

    MainClickAction(com.solritra.instatools.MainActivity_ViewBinding mainActivity_ViewBinding, com.solritra.instatools.MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onViewClicked();
    }
}
