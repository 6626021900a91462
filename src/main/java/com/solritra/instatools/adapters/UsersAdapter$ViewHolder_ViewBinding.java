/*
 * Binds each ViewHolder field to its view in the inflated item_user row by id.
 * findRequiredViewAsType looks up the id and casts the view to the given class. It throws if the
 * view is absent, and the quoted field name appears in that error. ButterKnife.bind finds this
 * class from the holder's binary name plus _ViewBinding, so the name must stay as it is. unbind
 * clears nothing, so the holder keeps its view references.
 */
package com.solritra.instatools.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.instatools.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UsersAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public UsersAdapter$ViewHolder_ViewBinding(UsersAdapter.ViewHolder holder, View view) {
        holder.profileImage = Utils.findRequiredViewAsType(view, R.id.profile_image, "field 'profileImage'",CircleImageView.class);
        holder.btnWhiteList = Utils.findRequiredViewAsType(view, R.id.btnWhiteList, "field 'btnWhiteList'",Button.class);
        holder.txtUsername = Utils.findRequiredViewAsType(view, R.id.txtUsername, "field 'txtUsername'",TextView.class);
        holder.txtFullName = Utils.findRequiredViewAsType(view, R.id.txtFullName, "field 'txtFullName'",TextView.class);
        holder.btnUNFollow = Utils.findRequiredViewAsType(view, R.id.btnUNFollow, "field 'btnUNFollow'",Button.class);
        holder.txtActive = Utils.findRequiredViewAsType(view, R.id.txtActive, "field 'txtActive'",TextView.class);
        holder.linActive = Utils.findRequiredViewAsType(view, R.id.linActive, "field 'linActive'",LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
