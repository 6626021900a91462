/*
 * Wires UsersActivity's views by hand in the Butter Knife binding style. It finds the
 * RecyclerView, the followFromTop button and the LinearLayout in source, assigns them to the
 * activity's fields, and sends the button's clicks through UsersClickAction to onViewClicked. The
 * findRequired helpers throw when an id is missing or has the wrong view type, naming the field in
 * the message.
 */
package com.solritra.instatools;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UsersActivity_ViewBinding implements Unbinder {

    @UiThread
    public UsersActivity_ViewBinding(UsersActivity target, View source) {
        target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.followFromTop, "field 'followFromTop' and method 'onViewClicked'");
        target.followFromTop = Utils.castView(view, R.id.followFromTop, "field 'followFromTop'", Button.class);
        view.setOnClickListener(new UsersClickAction(target));
        target.li = Utils.findRequiredViewAsType(source, R.id.li, "field 'li'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }

}
