// Stand-in for Google Mobile Ads (not rebuilt here): a plain empty view where a banner would be.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests nothing, whereas the library's loadAd fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
