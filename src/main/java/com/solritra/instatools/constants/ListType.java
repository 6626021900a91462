/*
 * Int codes 0 to 4 for five lists; they overlap FollowType's values, so never mix the two.
 */
package com.solritra.instatools.constants;

/** Which list a screen shows. */
public final class ListType {
    public static final int UNFOLLOWERS = 0;
    public static final int FANS = 1;
    public static final int FOLLOWING = 2;
    public static final int GHOSTS = 3;
    public static final int TOP_ACTIVE = 4;
}
