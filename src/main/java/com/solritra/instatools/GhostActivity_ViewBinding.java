/*
 * Binds GhostActivity's txtAlert and recyclerView fields from the source view by id.
 * findRequiredViewAsType throws if a view is missing or has another type. unbind releases nothing,
 * so the fields keep their views.
 */
package com.solritra.instatools;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GhostActivity_ViewBinding implements Unbinder {
  @UiThread
  public GhostActivity_ViewBinding(GhostActivity target, View source) {
    target.txtAlert = Utils.findRequiredViewAsType(source, R.id.txtAlert, "field 'txtAlert'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
