package com.solritra.instatools;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.c;

public class UsersActivity_ViewBinding implements Unbinder {

    @UiThread
    public UsersActivity_ViewBinding(UsersActivity target, View source) {
        target.rv = c.a(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
        View view = c.a(source, R.id.followFromTop, "field 'followFromTop' and method 'onViewClicked'");
        target.followFromTop = c.b(view, R.id.followFromTop, "field 'followFromTop'", Button.class);
        view.setOnClickListener(new UsersClickAction(this, target));
        target.li = c.a(source, R.id.li, "field 'li'", LinearLayout.class);
    }

}
