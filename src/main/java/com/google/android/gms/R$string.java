/*
 * Int constants naming string resources, which Android lookups resolve to the text for the current
 * locale.
 */
package com.google.android.gms;

public final class R$string {
    public static final int common_google_play_services_unknown_issue = 2131623974;
    /**
     * These seven constants hold consecutive values, each one greater than the last.
     */
    public static final int s1 = 2131624011;
    public static final int s2 = 2131624012;
    public static final int s3 = 2131624013;
    public static final int s4 = 2131624014;
    public static final int s5 = 2131624015;
    public static final int s6 = 2131624016;
    public static final int s7 = 2131624017;
}
