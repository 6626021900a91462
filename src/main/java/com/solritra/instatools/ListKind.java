package com.solritra.instatools;

final class ListKind {
    public static final int UNFOLLOWERS = 1;
    public static final int FANS = 2;
}
