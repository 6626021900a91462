/*
 * Forwards a click to LoginActivity.onViewClicked, after the debouncing base class has filtered
 * out rapid repeat clicks.
 */
package com.solritra.instatools;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LoginClickAction extends DebouncingOnClickListener {
    private LoginActivity activity;

    LoginClickAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onViewClicked();
    }
}
