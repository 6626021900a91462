/*
 * Contract for fetching a Uri under a network policy: it returns a Response or throws IOException.
 */
package com.lantemex;

import android.net.Uri;

import java.io.IOException;

public interface Downloader {
    Response load(Uri uri, int networkPolicy) throws IOException;
}
