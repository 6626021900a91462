/*
 * Toggles a user's whitelist flag when the whitelist button is tapped. The button's selected state
 * is flipped first. Then the negated flag is written to the entry at the bound position in
 * App.unfollowers or App.ghosts, chosen by listType. Both lines read user.isWhiteList() before
 * anything is written, so both get the same negated value.
 */
package com.solritra.instatools.adapters;

import android.view.View;

import com.solritra.instatools.App;
import com.solritra.instatools.Models.User;
import com.solritra.instatools.constants.ListType;

final class WhiteListClickListener implements View.OnClickListener {

    private UsersAdapter adapter;
    private UsersAdapter.ViewHolder holder;
    private User user;
    private int position;

    WhiteListClickListener(UsersAdapter adapter, UsersAdapter.ViewHolder holder, User user, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.btnWhiteList.setSelected(!user.isWhiteList());
        if (adapter.listType == ListType.UNFOLLOWERS)
            App.unfollowers.get(position).setWhiteList(!user.isWhiteList());
        else if (adapter.listType == ListType.GHOSTS)
            App.ghosts.get(position).setWhiteList(!user.isWhiteList());
    }
}
