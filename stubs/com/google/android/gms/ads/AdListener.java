// Stand-in for Google Mobile Ads (not rebuilt here): no ad event ever comes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
