/*
 * A single int constant naming a theme style resource for Android lookups.
 */
package com.google.android.gms;

public final class R$style {
    public static final int Theme_IAPTheme = 2131689778;
}
