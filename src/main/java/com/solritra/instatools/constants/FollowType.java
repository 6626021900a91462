/*
 * Codes RefreshTask passes to fetchUsers: 0 for followers, 1 for following.
 */
package com.solritra.instatools.constants;

public final class FollowType {
    public static final int FOLLOWERS = 0;
    public static final int FOLLOWING = 1;
}
