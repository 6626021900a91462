package com.solritra.instatools.constants;

/** Which list a screen shows; the paired names stand for the same list. */
public final class ListType {
    public static final int UNFOLLOWERS = 0;
    public static final int NOT_FOLLOWING_BACK = UNFOLLOWERS;
    public static final int FANS = 1;
    public static final int FOLLOWING = 2;
    public static final int GHOSTS = 3;
    public static final int INACTIVE_FOLLOWING = GHOSTS;
    public static final int TOP_ACTIVE = 4;
    public static final int MOST_ACTIVE = TOP_ACTIVE;
}
