/*
 * The home screen for the logged-in user. onCreate hides the stats and list sections, runs a
 * RefreshTask whose results go to MainCallback, and loads an interstitial ad and a banner ad.
 * showUserProfile fills the header from App.session.loggedInUser. The options menu logs out,
 * refreshes, or shares the store link. Each tile opens UsersActivity or GhostActivity with a type
 * extra, then shows the interstitial if one has loaded.
 */
package com.solritra.instatools;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.instatools.Models.User;
import com.solritra.instatools.constants.ListType;
import com.solritra.instatools.tasks.RefreshTask;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lantemex.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("ConstantConditions")
public class MainActivity extends AppCompatActivity {


  @BindView(R.id.profile_image)
  CircleImageView profileImage;
  @BindView(R.id.txtFullName)
  TextView txtFullName;
  @BindView(R.id.txtFollowers)
  TextView txtFollowers;
  @BindView(R.id.txtFollowing)
  TextView txtFollowing;
  @BindView(R.id.linearLayout)
  LinearLayout linearLayout;
  @BindView(R.id.containerList)
  LinearLayout containerList;
  @BindView(R.id.txtPosts)
  TextView txtPosts;
  @BindView(R.id.viewUnFollowers)
  FrameLayout viewUnFollowers;
  @BindView(R.id.viewFans)
  FrameLayout viewFans;
  @BindView(R.id.viewGhost)
  FrameLayout viewGhost;
  @BindView(R.id.viewActiveFollower)
  FrameLayout viewActiveFollower;
  @BindView(R.id.viewMutual)
  FrameLayout viewMutual;
  InterstitialAd interstitialAd;

  /**
   * Each call starts a new RefreshTask. The refresh menu item resets the lists before calling
   * this, but onCreate does not.
   */
  private void refreshData() {
    RefreshTask task = new RefreshTask(this, new MainCallback(this));
    task.execute();
  }

  // Fills the header with the logged-in user's profile.
  static void showUserProfile(MainActivity activity) {
    // Reads App.session.loggedInUser, so the session and its user must be set before this runs.
    // Counts are shown as plain decimal text; for example, 1200 becomes "1200".
    User user = App.session.loggedInUser;
    Picasso.with(activity).load(user.getProfile_pic_url()).into(activity.profileImage);
    activity.txtFullName.setText(user.getFull_name());
    activity.txtFollowers.setText(String.valueOf(user.getFollower_count()));
    activity.txtFollowing.setText(String.valueOf(user.getFollowing_count()));
    activity.txtPosts.setText(String.valueOf(user.getMedia_count()));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);

    // INVISIBLE rather than GONE, so both sections keep their layout space while hidden.
    linearLayout.setVisibility(View.INVISIBLE);
    containerList.setVisibility(View.INVISIBLE);
    InstaUtils.verifyPackage();

    refreshData();

    // Only getInstance is called; the returned analytics object is not kept.
    FirebaseAnalytics.getInstance(this);

    // MobileAds is initialised before the interstitial is created and its first load is requested.
    MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    interstitialAd.loadAd(new AdRequest.Builder().build());
    // The listener is attached after loadAd, and this method asks for the ad only once.
    interstitialAd.setAdListener(new ReloadAdListener(this));

    AdView adView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.main_menu, menu);
    return true;
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intent sendIntent;
    switch (item.getItemId()) {
      // Logout clears every saved preference, including the stored username and password, empties
      // the lists, and drops the session. If the username were kept, LoginActivity would log in
      // again automatically.
      case R.id.logout:
        SharedPreferences.Editor editor = App.preferences.edit();
        editor.clear();
        editor.apply();
        App.resetLists();
        App.session = null;
        sendIntent = new Intent(this, LoginActivity.class);
        startActivity(sendIntent);
        finish();
        break;
      case R.id.refresh:
        App.resetLists();
        refreshData();
        break;
      case R.id.share:
        sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The line.separator property gives the platform newline between the message and a store
        // link built from this app's package name.
        String text = getString(R.string.download_app) + System.getProperty("line.separator") + "https://play.google.com/store/apps/details?id=" + getPackageName();
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app) + getString(R.string.app_name));
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_app)));
        break;
    }
    // Returns true for every item, including unknown ones, so super is never called.
    return true;
  }

  @OnClick(R.id.viewUnFollowers)
  public void onViewClickedUnFollowers() {
    Intent goUnFollowers = new Intent(MainActivity.this, UsersActivity.class);
    goUnFollowers.putExtra("type", ListType.UNFOLLOWERS);
    startActivity(goUnFollowers);

    // The interstitial is shown only if it has finished loading; otherwise the click just
    // navigates.
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    }
  }

  @OnClick(R.id.viewFans)
  public void onViewClickedFans() {
    Intent goFans = new Intent(MainActivity.this, UsersActivity.class);
    goFans.putExtra("type", ListType.FANS);
    startActivity(goFans);

    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    }
  }

  @OnClick(R.id.viewGhost)
  public void onViewClickedGhost() {
    // No type extra is added, so GhostActivity reads 0 and shows ghosts.
    Intent intent = new Intent(MainActivity.this, GhostActivity.class);// for ghost
    startActivity(intent);

    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    }
  }

  @OnClick(R.id.viewActiveFollower)
  public void onViewClickedActiveFollower() {
    // A type of 1 makes GhostActivity show the top-active list.
    Intent intent = new Intent(MainActivity.this, GhostActivity.class).putExtra("type", 1);
    startActivity(intent);

    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    }
  }

  @OnClick(R.id.viewMutual)
  public void onViewClickedMutual() {
    Intent goMutual = new Intent(MainActivity.this, UsersActivity.class);
    // The mutual tile passes ListType.FOLLOWING as its type.
    goMutual.putExtra("type", ListType.FOLLOWING);
    startActivity(goMutual);
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    }
  }
}
