/*
 * Shows one of the shared user lists (unfollowers, fans or following), chosen by the int extra
 * "type" in the starting intent. onCreate binds the views, loads a banner ad and an interstitial,
 * sets up the RecyclerView with a UsersAdapter over the matching App list, and then runs the
 * package check. The followFromTop button either shows a loaded interstitial or starts an
 * UnfollowTask. That task then updates this screen's adapter, title and button through their
 * package-visible fields.
 */
package com.solritra.instatools;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.instatools.adapters.UsersAdapter;
import com.solritra.instatools.constants.ListType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class UsersActivity extends AppCompatActivity {

    /**
     * Package-visible so UnfollowTask can refresh the list after unfollowing.
     */
    UsersAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.followFromTop)
    Button followFromTop;
    @BindView(R.id.li)
    LinearLayout li;
    /**
     * Set from the intent extra; UnfollowTask reads it to choose which list to work on and which
     * title to write.
     */
    public int listType;
    /**
     * Kept so UnfollowTask can rewrite the title with the new count.
     */
    ActionBar actionBar;
    /**
     * UsersAdListener loads a new ad into it after each close.
     */
    InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users);
        // Must run after setContentView so the bound views exist; the binding also attaches the
        // button's click listener.
        ButterKnife.bind(this);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener only reloads the ad; closing an ad does not start the unfollow batch.
        interstitialAd.setAdListener(new UsersAdListener(this));

        recyclerView().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // A type matching none of the three codes leaves adapter unset, so the list stays empty.
        int type = getIntent().getExtras().getInt("type");
        if (type == ListType.UNFOLLOWERS) {
            listType = ListType.UNFOLLOWERS;
            actionBar.setTitle(getString(R.string.unfollowers) + " ( " + App.unfollowers.size() + " )");
            adapter = new UsersAdapter(this, App.unfollowers, listType);
            rv.setAdapter(adapter);
        } else if (type == ListType.FANS) {
            listType = ListType.FANS;
            // The fans list has no unfollow action, so the button is hidden, which also keeps
            // UnfollowTask from running for this type.
            followFromTop.setVisibility(View.GONE);
            actionBar.setTitle(getString(R.string.fans) + " ( " + App.fans.size() + " )");
            adapter = new UsersAdapter(this, App.fans, listType);
            rv.setAdapter(adapter);
        } else if (type == ListType.FOLLOWING) {
            listType = ListType.FOLLOWING;
            actionBar.setTitle(getString(R.string.following) + " ( " + App.following.size() + " )");
            adapter = new UsersAdapter(this, App.following, listType);
            rv.setAdapter(adapter);
        }
        // Runs after the screen is fully built; on a mismatch it throws from onCreate.
        InstaUtils.verifyPackage();

    }

    private RecyclerView recyclerView() {
        return rv;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // After finish(), home still falls through to the superclass handling.
        return super.onOptionsItemSelected(item);

    }

    @OnClick(R.id.followFromTop)
    public void onViewClicked() {


        // When an ad is ready, this click only shows the ad; the user must click again after
        // closing it to start the unfollow batch.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            new UnfollowTask(this, this).execute();
        }
    }
}
