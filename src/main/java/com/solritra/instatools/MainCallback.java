/*
 * When fired, shows MainActivity's linearLayout and containerList, then calls
 * MainActivity.showUserProfile with that activity.
 */
package com.solritra.instatools;

import android.view.View;

final class MainCallback implements ActionCallback {
    private MainActivity activity;

    MainCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        this.activity.linearLayout.setVisibility(View.VISIBLE);
        this.activity.containerList.setVisibility(View.VISIBLE);
        MainActivity.showUserProfile(this.activity);
    }
}
