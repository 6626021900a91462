package com.solritra.instatools.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solritra.instatools.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UsersAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public UsersAdapter$ViewHolder_ViewBinding(UsersAdapter.ViewHolder holder, View view) {
        holder.profileImage = butterknife.a.c.a(view, R.id.profile_image, "field 'profileImage'",CircleImageView.class);
        holder.btnWhiteList = butterknife.a.c.a(view, R.id.btnWhiteList, "field 'btnWhiteList'",Button.class);
        holder.txtUsername = butterknife.a.c.a(view, R.id.txtUsername, "field 'txtUsername'",TextView.class);
        holder.txtFullName = butterknife.a.c.a(view, R.id.txtFullName, "field 'txtFullName'",TextView.class);
        holder.btnUNFollow = butterknife.a.c.a(view, R.id.btnUNFollow, "field 'btnUNFollow'",Button.class);
        holder.txtActive = butterknife.a.c.a(view, R.id.txtActive, "field 'txtActive'",TextView.class);
        holder.linActive = butterknife.a.c.a(view, R.id.linActive, "field 'linActive'",LinearLayout.class);
    }

    /**
     * Nothing is cleared here, so holder fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
