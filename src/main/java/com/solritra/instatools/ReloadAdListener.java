/*
 * Loads a fresh interstitial into MainActivity.interstitialAd each time the shown ad is closed,
 * because an interstitial is shown only once per load.
 */
package com.solritra.instatools;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class ReloadAdListener extends AdListener {
    private MainActivity activity;

    ReloadAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        this.activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
