/*
 * Opens GhostActivity with a type extra, 0 for the ghosts screen and 1 for the most-active screen,
 * after logging in and refreshing as alice or bob, and checks the title, rows and alert it shows.
 */
package com.solritra.instatools;

import static com.solritra.instatools.MainTest.usernames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GhostTest extends AppTestCase {

    private static GhostActivity open(int type) {
        GhostActivity activity = Robolectric.buildActivity(GhostActivity.class,
                new Intent(App.getInstance(), GhostActivity.class).putExtra("type", type)).setup().get();
        // Idling after setup runs whatever the activity posted, so rows are bound before any
        // assertion.
        idle();
        return activity;
    }

    private static List<String> shown(GhostActivity activity, int id) {
        List<String> texts = new ArrayList<>();
        // getChildCount counts laid-out row views, not adapter items, so the check covers what is
        // actually on screen.
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            texts.add(((TextView) activity.recyclerView.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void ghostsAreTheFollowedWhoLikedNoRecentPost() throws Exception {
        loginAndRefresh("alice", "secret1");
        GhostActivity activity = open(0);

        assertEquals("Ghosts ( 2 )", activity.getSupportActionBar().getTitle());
        // Of the users alice follows, dave and frank liked none of her posts.
        assertEquals(Arrays.asList("dave", "frank"), shown(activity, R.id.txtUsername));
        View row = activity.recyclerView.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnWhiteList).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnUNFollow).getVisibility());
        assertEquals(View.GONE, activity.txtAlert.getVisibility());
    }

    @Test
    public void mostActiveListsEachLikerOnceMostLikesFirst() throws Exception {
        loginAndRefresh("alice", "secret1");
        GhostActivity activity = open(1);

        assertEquals("Most active ( 4 )", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("carol", "bob", "grace", "erin"), shown(activity, R.id.txtUsername));
        // carol liked two posts and leads; the users with one like follow in the order shown.
        assertEquals(Arrays.asList("2", "1", "1", "1"), shown(activity, R.id.txtActive));
        assertEquals(View.VISIBLE, activity.recyclerView.getChildAt(0).findViewById(R.id.linActive).getVisibility());
        // Unlike the ghosts screen, this one shows txtAlert.
        assertEquals(View.VISIBLE, activity.txtAlert.getVisibility());

        // the second visit reuses the list, then InstaUtils.verifyPackage() stops it
        assertThrows(NullPointerException.class, () -> open(1));
    }

    @Test
    public void withoutPostsEveryFollowedAccountIsAGhost() throws Exception {
        loginAndRefresh("bob", "secret2");
        GhostActivity activity = open(0);

        // bob has no posts, so likers stays empty and both accounts he follows are ghosts.
        assertEquals(Arrays.asList("alice", "carol"), usernames(App.ghosts));
        assertEquals(2, activity.recyclerView.getChildCount());
        assertTrue(App.topActiveUsers.isEmpty());
    }
}
