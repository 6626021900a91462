/*
 * Reloads UsersActivity's interstitial after each close, so a later click on followFromTop can
 * show a fresh ad.
 */
package com.solritra.instatools;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class UsersAdListener extends AdListener {
    private UsersActivity activity;


    UsersAdListener(UsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        this.activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
