/*
 * Shows either the ghosts list or the top-active list, chosen by the type extra, where 0 means
 * ghosts. onCreate binds the views and loads a banner ad. It then either shows the lists at once
 * or runs a UsersTask with a GhostActivityListener to build them. loadUsers puts the list size in
 * the title, sorts the top-active list with ActiveCountComparator, and attaches a vertical
 * RecyclerView with dividers.
 */
package com.solritra.instatools;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritra.instatools.adapters.UsersAdapter;
import com.solritra.instatools.constants.ListType;
import com.solritra.instatools.tasks.UsersTask;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

@SuppressWarnings("ConstantConditions")
public class GhostActivity extends AppCompatActivity {

  private Context context;

  @BindView(R.id.txtAlert)
  TextView txtAlert;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  private int type;

  final void loadUsers() {
    UsersAdapter adapter;
    // Any type other than ListKind.GHOSTS takes the top-active branch.
    if (type == ListKind.GHOSTS) {
      getSupportActionBar().setTitle(getString(R.string.ghosts) + " ( " + App.ghosts.size() + " )");
      adapter = new UsersAdapter(context, App.ghosts, ListType.GHOSTS);
    } else {
      getSupportActionBar().setTitle(getString(R.string.top_active_users) + " ( " + App.topActiveUsers.size() + " )");
      // The sort reorders App.topActiveUsers in place, so every later reader of that list sees the
      // sorted order.
      Collections.sort(App.topActiveUsers, new ActiveCountComparator());
      adapter = new UsersAdapter(context, App.topActiveUsers, ListType.TOP_ACTIVE);
    }
    recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
    recyclerView.addItemDecoration(new DividerItemDecoration(this, OrientationHelper.VERTICAL));
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ghost);
    ButterKnife.bind(this);
    context = this;
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    AdView adView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);

    // A missing extra defaults to 0, which selects ghosts; any other value selects top-active.
    int extra = getIntent().getIntExtra("type", 0);

    if (extra == 0) {
      type = ListKind.GHOSTS;
      getSupportActionBar().setTitle(R.string.ghosts);
    } else {
      type = ListKind.TOP_ACTIVE;
      getSupportActionBar().setTitle(R.string.top_active_users);
      // txtAlert is made visible only for the top-active list.
      txtAlert.setVisibility(View.VISIBLE);
    }

    // The branch depends on the size of topActiveUsers even when ghosts are shown, so a non-empty
    // topActiveUsers list skips the UsersTask.
    if (App.topActiveUsers.size() > 0) {
      loadUsers();
      InstaUtils.verifyPackage();
    } else {
      // ghosts is replaced with a fresh empty list before the task starts.
      App.ghosts = new ArrayList<>();
      UsersTask task = new UsersTask(this, new GhostActivityListener(this));
      task.execute();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow finishes the activity, and the call still passes on to super.
    if (item.getItemId() == android.R.id.home)
      finish();
    return super.onOptionsItemSelected(item);
  }
}
