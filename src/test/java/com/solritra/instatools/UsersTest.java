/*
 * Opens UsersActivity on each of its lists after alice's lists are loaded and checks titles, rows,
 * the profile link, the whitelist toggle, single unfollows and follow-from-top, the last with
 * AsyncTask work both on the main looper and on a real background thread. open() builds the screen
 * as onCreate leaves it at the package check; row() and tap() reach a view inside a RecyclerView
 * row by adapter position, with id 0 meaning the row itself. The unfollow cases rely on the server
 * refusing alice's third unfollow.
 */
package com.solritra.instatools;

import static com.solritra.instatools.MainTest.usernames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Executors;

public class UsersTest extends AppTestCase {

    @Before
    public void loadAlicesLists() throws Exception {
        loginAndRefresh("alice", "secret1");
    }

    /** The list screen as InstaUtils.verifyPackage() leaves it at the end of onCreate, shown. */
    private static UsersActivity open(int type) {
        ActivityController<UsersActivity> controller = Robolectric.buildActivity(UsersActivity.class,
                new Intent(App.getInstance(), UsersActivity.class).putExtra("type", type));
        try {
            controller.create();
        } catch (NullPointerException stoppedByThePackageCheck) {
            // what onCreate did before the check stays done
        }
        controller.visible();
        // Idling runs the work posted while the screen was shown, so the rows exist before the
        // tests look them up.
        idle();
        return controller.get();
    }

    private static View row(UsersActivity activity, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position not laid out, which ends the
        // test with a NullPointerException.
        View row = activity.rv.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    private static void tap(UsersActivity activity, int position, int id) {
        row(activity, position, id).performClick();
        idle();
    }

    @Test
    public void eachListShowsItsTitleCountAndRows() {
        UsersActivity unfollowers = open(0);
        // The count in the title is the list size, 3 here for dave, erin and frank.
        assertEquals("Not following back ( 3 )", unfollowers.actionBar.getTitle());
        assertEquals(3, unfollowers.rv.getChildCount());
        assertEquals("dave", ((TextView) row(unfollowers, 0, R.id.txtUsername)).getText().toString());
        assertEquals("Dave Dunn", ((TextView) row(unfollowers, 0, R.id.txtFullName)).getText().toString());
        assertEquals(View.VISIBLE, row(unfollowers, 0, R.id.btnWhiteList).getVisibility());
        assertEquals(View.VISIBLE, row(unfollowers, 0, R.id.btnUNFollow).getVisibility());

        UsersActivity fans = open(1);
        assertEquals("Fans ( 2 )", fans.actionBar.getTitle());
        assertEquals(View.GONE, fans.followFromTop.getVisibility());
        assertEquals(View.GONE, row(fans, 0, R.id.btnWhiteList).getVisibility());

        assertEquals("Following ( 5 )", open(2).actionBar.getTitle());
    }

    @Test
    public void tappingARowOpensTheProfile() {
        UsersActivity activity = open(1);
        // Fans are grace then heidi, so row 1 opens heidi's profile as a VIEW intent.
        tap(activity, 1, 0);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, profile.getAction());
        assertEquals("http://instagram.com/heidi", profile.getDataString());
    }

    @Test
    public void theWhitelistButtonTogglesTheUsersFlag() {
        UsersActivity activity = open(0);
        // Row 1 is erin; each tap flips the flag on her User in App.unfollowers and the button's
        // selected state together.
        tap(activity, 1, R.id.btnWhiteList);
        assertTrue(App.unfollowers.get(1).isWhiteList());
        assertTrue(row(activity, 1, R.id.btnWhiteList).isSelected());
        tap(activity, 1, R.id.btnWhiteList);
        assertFalse(App.unfollowers.get(1).isWhiteList());
        assertFalse(row(activity, 1, R.id.btnWhiteList).isSelected());
    }

    @Test
    public void unfollowingARowRemovesItOnceTheServerAgrees() {
        UsersActivity activity = open(0);
        // Row 0 is dave; once he is removed erin moves up to row 0, so the second tap unfollows
        // her and frank is left.
        tap(activity, 0, R.id.btnUNFollow);
        tap(activity, 0, R.id.btnUNFollow);
        assertEquals(Arrays.asList("frank"), usernames(App.unfollowers));
        assertEquals(Arrays.asList("bob", "carol", "frank"), usernames(App.following));
        assertEquals(1, activity.rv.getChildCount());

        tap(activity, 0, R.id.btnUNFollow); // past alice's unfollow limit
        // A refusal shows the generic error toast and leaves the list as it was.
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("frank"), usernames(App.unfollowers));
    }

    @Test
    public void followFromTopSkipsTheWhitelistAndARefusalLocksTheButtonForAMinute() {
        UsersActivity activity = open(0);
        // Whitelisting dave, the first row, makes follow-from-top pass over him: erin and frank go
        // and the title count drops to 1.
        App.unfollowers.get(0).setWhiteList(true);
        activity.followFromTop.performClick();
        idle();
        assertEquals(Arrays.asList("dave"), usernames(App.unfollowers));
        assertEquals(Arrays.asList("bob", "carol", "dave"), usernames(App.following));
        assertEquals("Not following back ( 1 )", activity.actionBar.getTitle());
        assertTrue(activity.followFromTop.isEnabled());

        App.unfollowers.get(0).setWhiteList(false);
        activity.followFromTop.performClick(); // past alice's unfollow limit
        // The server refuses this third unfollow; advancing the clock one second lets the
        // countdown begin, leaving the button disabled under the wait label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.followFromTop.isEnabled());
        assertTrue(activity.followFromTop.getText().toString().startsWith(activity.getString(R.string.wait)));
        assertEquals(Arrays.asList("dave"), usernames(App.unfollowers));

        // Another 60 seconds, 61 in all, ends the lock and restores the original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(activity.followFromTop.isEnabled());
        assertEquals(activity.getString(R.string.follow_from_top), activity.followFromTop.getText().toString());
    }

    @Test
    public void followFromTopInTheBackgroundWalksTheWholeListAsTheScreenRemovesRows() throws Exception {
        UsersActivity activity = open(0);
        // A single-thread executor moves the background work off the main thread, so unfollows and
        // row removals truly interleave.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        activity.followFromTop.performClick();
        // Spins until the progress dialog closes or 10 seconds (10_000_000_000 ns) pass, idling
        // the main looper only when it has queued work.
        for (long end = System.nanoTime() + 10_000_000_000L; ShadowDialog.getLatestDialog().isShowing() && System.nanoTime() < end; ) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                synchronized (server) { // the next unfollow waits on the stand-in while the screen takes a row out
                    idle();
                }
            }
        }
        // dave and erin go; frank, third, meets alice's unfollow limit and locks the button
        assertEquals(Arrays.asList("frank"), usernames(App.unfollowers));
        // The refusal on frank locks the button just as in the foreground case.
        assertFalse(activity.followFromTop.isEnabled());
    }
}
