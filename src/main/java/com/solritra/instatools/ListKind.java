/*
 * Holds the int codes 1 and 2, which name the ghost list and the top-active list.
 */
package com.solritra.instatools;

final class ListKind {
    public static final int GHOSTS = 1;
    public static final int TOP_ACTIVE = 2;
}
