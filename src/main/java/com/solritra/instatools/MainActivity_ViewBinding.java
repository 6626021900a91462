/*
 * Fills MainActivity's header, section and tile fields from the inflated view by id. It attaches
 * one click action to each tile, each built with the activity: UnFollowersClickAction,
 * FansClickAction, GhostClickAction, ActiveFollowerClickAction and MutualClickAction. Every lookup
 * throws if its view is missing or has another type, so a layout without one of these ids fails
 * when bound. unbind releases nothing, so the fields and listeners stay set.
 */
package com.solritra.instatools;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.txtFullName = Utils.findRequiredViewAsType(source, R.id.txtFullName, "field 'txtFullName'", TextView.class);
    target.txtFollowers = Utils.findRequiredViewAsType(source, R.id.txtFollowers, "field 'txtFollowers'", TextView.class);
    target.txtFollowing = Utils.findRequiredViewAsType(source, R.id.txtFollowing, "field 'txtFollowing'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.containerList = Utils.findRequiredViewAsType(source, R.id.containerList, "field 'containerList'", LinearLayout.class);
    target.txtPosts = Utils.findRequiredViewAsType(source, R.id.txtPosts, "field 'txtPosts'", TextView.class);
    // view is reused for every tile. Each tile is looked up once, cast into its field, then given
    // its listener, so the field and the listener always refer to the same view.
    View view;
    // The description names both the field and the click method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.viewUnFollowers, "field 'viewUnFollowers' and method 'onViewClickedUnFollowers'");
    target.viewUnFollowers = Utils.castView(view, R.id.viewUnFollowers, "field 'viewUnFollowers'", FrameLayout.class);
    view.setOnClickListener(new UnFollowersClickAction(target));
    view = Utils.findRequiredView(source, R.id.viewFans, "field 'viewFans' and method 'onViewClickedFans'");
    target.viewFans = Utils.castView(view, R.id.viewFans, "field 'viewFans'", FrameLayout.class);
    view.setOnClickListener(new FansClickAction(target));
    view = Utils.findRequiredView(source, R.id.viewGhost, "field 'viewGhost' and method 'onViewClickedGhost'");
    target.viewGhost = Utils.castView(view, R.id.viewGhost, "field 'viewGhost'", FrameLayout.class);
    view.setOnClickListener(new GhostClickAction(target));
    view = Utils.findRequiredView(source, R.id.viewActiveFollower, "field 'viewActiveFollower' and method 'onViewClickedActiveFollower'");
    target.viewActiveFollower = Utils.castView(view, R.id.viewActiveFollower, "field 'viewActiveFollower'", FrameLayout.class);
    view.setOnClickListener(new ActiveFollowerClickAction(target));
    view = Utils.findRequiredView(source, R.id.viewMutual, "field 'viewMutual' and method 'onViewClickedMutual'");
    target.viewMutual = Utils.castView(view, R.id.viewMutual, "field 'viewMutual'", FrameLayout.class);
    view.setOnClickListener(new MutualClickAction(target));
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
