/*
 * Forwards a click to MainActivity.onViewClickedMutual, after the debouncing base class has
 * filtered out rapid repeat clicks.
 */
package com.solritra.instatools;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MutualClickAction extends DebouncingOnClickListener {
    private MainActivity activity;

    MutualClickAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onViewClickedMutual();
    }
}
