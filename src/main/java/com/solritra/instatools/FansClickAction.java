/*
 * Forwards a click to MainActivity.onViewClickedFans; butterknife's debouncing base class swallows
 * repeat clicks arriving before it re-enables.
 */
package com.solritra.instatools;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FansClickAction extends DebouncingOnClickListener {
    private MainActivity activity;

    FansClickAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onViewClickedFans();
    }
}
