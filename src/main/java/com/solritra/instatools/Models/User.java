/*
 * Account record shared by the API client and the list screens. Gson fills the profile fields from
 * replies, while getLikers sets them one by one. whiteList and numberActive are app-side state
 * that UsersAdapter reads to draw each row.
 */
package com.solritra.instatools.Models;

public class User {
    /**
     * Kept as a String; the friendships, feed, info and unfollow requests build their URL paths
     * from it.
     */
    private String pk;
    private String id;
    private String full_name;
    private String profile_pic_url;
    private String username;
    private int follower_count;
    private int following_count;
    private int media_count;
    /**
     * Toggled through WhiteListClickListener; UsersAdapter shows it as the selected state of the
     * whitelist button on every bind.
     */
    private boolean whiteList =false ;
    /**
     * Starts at 1 and only grows through incrementNumberActive; UsersAdapter shows it as text only
     * for TOP_ACTIVE lists.
     */
    private int numberActive = 1;

    public int getFollower_count() {
        return follower_count;
    }

    public int getFollowing_count() {
        return following_count;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getId() {
        return id;
    }

    public int getMedia_count() {
        return media_count;
    }

    public int getNumberActive() {
        return numberActive;
    }

    public String getPk() {
        return pk;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    public String getUsername() {
        return username;
    }

    public void incrementNumberActive() {
        this.numberActive++;
    }

    public boolean isWhiteList() {
        return whiteList;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public void setFollowing_count(int following_count) {
        this.following_count = following_count;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMedia_count(int media_count) {
        this.media_count = media_count;
    }

    public void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWhiteList(boolean whiteList) {
        this.whiteList = whiteList;
    }
}
