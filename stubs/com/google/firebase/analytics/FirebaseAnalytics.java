// Stand-in for Firebase Analytics (not rebuilt here): records nothing.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        // A new object per call, where the library returns one shared instance.
        return new FirebaseAnalytics();
    }
}
