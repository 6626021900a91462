/*
 * Orders users by getNumberActive from highest to lowest, for sorting user lists.
 */
package com.solritra.instatools;

import com.solritra.instatools.Models.User;

import java.util.Comparator;

/** Sorts users by activity count, highest first. */
final class ActiveCountComparator implements Comparator<User> {

    @Override
    public final int compare(User user, User user2) {
        // Subtracting the first user's count from the second's puts larger counts first: a user
        // with 3 against one with 7 gives 7 - 3 = 4, so the one with 3 sorts after.
        return user2.getNumberActive() - user.getNumberActive();
    }
}
