/*
 * Forwards a click to MainActivity.onViewClickedUnFollowers; butterknife's debouncing base class
 * swallows repeat clicks arriving before it re-enables.
 */
package com.solritra.instatools;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UnFollowersClickAction extends DebouncingOnClickListener {
    private MainActivity activity;

    UnFollowersClickAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onViewClickedUnFollowers();
    }
}
