/*
 * Holds a downloader's result: the stream, a cacheable flag copied from loadedFromCache, and the
 * content length.
 */
package com.lantemex;

import android.graphics.Bitmap;

import java.io.InputStream;

public final class Response {
    final InputStream stream;
    final boolean cacheable;
    final long contentLength;
    private Bitmap bitmap;

    public Response(InputStream stream, boolean loadedFromCache, long contentLength) {
        // Rejecting null here means stream is never null in any Response.
        if (stream == null)
            throw new IllegalArgumentException("Stream may not be null.");
        this.stream = stream;
        this.bitmap = null;
        this.cacheable = loadedFromCache;
        this.contentLength = contentLength;
    }
}
