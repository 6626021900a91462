/*
 * Forwards a click to MainActivity.onViewClickedGhost, after the debouncing base class has
 * filtered out rapid repeat clicks.
 */
package com.solritra.instatools;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class GhostClickAction extends DebouncingOnClickListener {
    private MainActivity activity;

    GhostClickAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onViewClickedGhost();
    }
}
