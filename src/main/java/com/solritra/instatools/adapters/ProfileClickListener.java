/*
 * Opens the profile of the tapped row's account. It reads the user at the holder's current layout
 * position when clicked, rather than a position captured at bind time.
 */
package com.solritra.instatools.adapters;

import android.view.View;

import com.solritra.instatools.InstaUtils;

final class ProfileClickListener implements View.OnClickListener {

    private UsersAdapter.ViewHolder holder;

    ProfileClickListener(UsersAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        InstaUtils.openInstagramProfile(holder.adapter.users.get(holder.getLayoutPosition()).getUsername(), holder.adapter.context);
    }
}
