/*
 * Checks MainActivity against the local HTTP server the tests log in to: a refresh fills the
 * header figures and the four user lists shared through App, a refresh with the server stopped
 * gives a toast, and the tiles and menu items start their screens. Each test builds the activity
 * through stoppedMainActivity and then starts the refresh or clicks by hand, because the activity
 * itself starts no refresh.
 */
package com.solritra.instatools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.solritra.instatools.Models.User;
import com.solritra.instatools.api.InstagramClient;
import com.solritra.instatools.tasks.RefreshTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainTest extends AppTestCase {

    /** MainActivity as InstaUtils.verifyPackage() leaves it: content view set and bound, no refresh started. */
    static MainActivity stoppedMainActivity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        try {
            // create() runs onCreate, whose package check ends in a NullPointerException; catching
            // it keeps the views set up before that point, while start and resume never run.
            controller.create();
        } catch (NullPointerException stoppedByThePackageCheck) {
            // what onCreate did before the check stays done
        }
        // visible() attaches the activity's window, which the cut-short lifecycle skipped, so the
        // views can be clicked and drawn.
        return controller.visible().get();
    }

    static List<String> usernames(List<User> users) {
        List<String> usernames = new ArrayList<>();
        for (User user : users) {
            usernames.add(user.getUsername());
        }
        return usernames;
    }

    @Test
    public void refreshFillsTheHeaderAndTheLists() throws Exception {
        App.session = new InstagramClient("alice", "secret1");
        App.session.login();
        MainActivity activity = stoppedMainActivity();
        new RefreshTask(activity, new MainCallback(activity)).execute();
        idle();

        assertEquals("Alice Admin", activity.txtFullName.getText().toString());
        assertEquals("4", activity.txtFollowers.getText().toString());
        assertEquals("5", activity.txtFollowing.getText().toString());
        assertEquals("2", activity.txtPosts.getText().toString());
        assertEquals(View.VISIBLE, activity.containerList.getVisibility());
        assertEquals(Arrays.asList("bob", "carol", "dave", "erin", "frank"), usernames(App.following));
        assertEquals(Arrays.asList("bob", "carol", "grace", "heidi"), usernames(App.followers));
        // Unfollowers are following minus followers (dave, erin, frank) and fans are followers
        // minus following (grace, heidi), each in the order of its source list.
        assertEquals(Arrays.asList("dave", "erin", "frank"), usernames(App.unfollowers));
        assertEquals(Arrays.asList("grace", "heidi"), usernames(App.fans));
        // The lists share User objects: dave, third in following, is the very instance first in
        // unfollowers, so a flag set through one list shows in the other.
        assertSame(App.following.get(2), App.unfollowers.get(0));
        // The profile picture arrives asynchronously; this polls every 20 ms for at most 250
        // rounds, about 5 seconds, idling the looper each round so the result can be delivered.
        for (int i = 0; i < 250 && activity.profileImage.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(activity.profileImage.getDrawable() != null);
    }

    @Test
    public void aFailedRefreshShowsAToast() throws Exception {
        App.session = new InstagramClient("alice", "secret1");
        App.session.login();
        // Stopping the server after login makes the refresh's requests fail, so the list container
        // stays hidden and the no-connection toast shows.
        server.stop();
        MainActivity activity = stoppedMainActivity();
        new RefreshTask(activity, new MainCallback(activity)).execute();
        idle();

        assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.containerList.getVisibility());
    }

    /**
     * Each call takes the next started intent off the shadow's queue, so the asserts must follow
     * the order of the clicks.
     */
    private static Intent started(MainActivity activity, View tile) {
        tile.performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, int type, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // getIntExtra falls back to 0, so type 0 also passes when the extra is absent.
        assertEquals(type, intent.getIntExtra("type", 0));
    }

    @Test
    public void tilesAndMenuOpenTheirScreens() throws Exception {
        loginAndRefresh("alice", "secret1");
        MainActivity activity = stoppedMainActivity();
        // In this build InterstitialAd.isLoaded() always returns false.
        activity.interstitialAd = new InterstitialAd(activity);

        assertOpens(UsersActivity.class, 0, started(activity, activity.viewUnFollowers));
        assertOpens(UsersActivity.class, 1, started(activity, activity.viewFans));
        assertOpens(GhostActivity.class, 0, started(activity, activity.viewGhost));
        assertOpens(GhostActivity.class, 1, started(activity, activity.viewActiveFollower));
        assertOpens(UsersActivity.class, 2, started(activity, activity.viewMutual));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.solritra.instatools"));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        idle();
        assertEquals(3, App.unfollowers.size());
        assertEquals("Alice Admin", activity.txtFullName.getText().toString());

        // Set first so the null read below proves that logout removed it.
        App.preferences.edit().putString("user", "alice").commit();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.logout));
        assertNull(App.session);
        assertNull(App.preferences.getString("user", null));
        assertOpens(LoginActivity.class, 0, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
