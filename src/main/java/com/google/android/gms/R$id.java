/*
 * Int constants naming view identifiers, passed to Android resource lookups in place of the names.
 */
package com.google.android.gms;

/**
 * Final with only static fields, read directly and never subclassed.
 */
public final class R$id {
    public static final int auto = 2131296288;
    public static final int center = 2131296298;
    public static final int none = 2131296363;
    public static final int normal = 2131296364;
    public static final int radio = 2131296378;
    public static final int text = 2131296425;
    public static final int text2 = 2131296426;
    public static final int wrap_content = 2131296464;
}
