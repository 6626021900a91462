/*
 * Holds process-wide state in static fields: the session client, the default shared preferences,
 * and the user lists that the screens read. onCreate sets the instance and preferences, so both
 * are null before the application is created. The lists stay null until resetLists first runs.
 */
package com.solritra.instatools;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solritra.instatools.Models.User;
import com.solritra.instatools.api.InstagramClient;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {
  public static List<User> following;
  public static List<User> followers;
  public static List<User> mutualUsers;
  public static List<User> fans;
  public static List<User> unfollowers;
  public static List<User> ghosts;
  public static InstagramClient session;
  public static SharedPreferences preferences;
  public static List<User> topActiveUsers;
  private static App instance;

  /**
   * Assigns a new empty list to each field instead of clearing the old one, so any list already
   * passed to an adapter keeps its contents.
   */
  public static void resetLists() {
    followers = new ArrayList<>();
    following = new ArrayList<>();
    mutualUsers = new ArrayList<>();
    fans = new ArrayList<>();
    unfollowers = new ArrayList<>();
    ghosts = new ArrayList<>();
    topActiveUsers = new ArrayList<>();
  }

  public static App getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    preferences = PreferenceManager.getDefaultSharedPreferences
            (this);
  }


}
