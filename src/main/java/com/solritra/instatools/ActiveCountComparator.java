package com.solritra.instatools;

import com.solritra.instatools.Models.User;

import java.util.Comparator;

/** Sorts users by activity count, highest first. */
final class ActiveCountComparator implements Comparator {

    ActiveCountComparator(GhostActivity ghostActivity) {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((User) obj2).getNumberActive() - ((User) obj).getNumberActive();
    }
}
