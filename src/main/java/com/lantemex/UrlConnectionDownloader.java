/*
 * Opens a plain HttpURLConnection for the uri with 15-second connect and read timeouts, and
 * returns the body stream only for status codes below 300.
 */
package com.lantemex;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

final class UrlConnectionDownloader implements Downloader {
  private static final int TIMEOUT_MILLIS = 15000;

  @Override
  public Response load(Uri uri, int networkPolicy) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
    connection.setConnectTimeout(TIMEOUT_MILLIS);
    connection.setReadTimeout(TIMEOUT_MILLIS);
    int responseCode = connection.getResponseCode();
    // HttpURLConnection follows same-protocol redirects itself, so a 3xx seen here is one it did
    // not follow; it fails like a 404 or 500, as a ResponseException carrying the code.
    if (responseCode >= 300) {
      connection.disconnect();
      throw new ResponseException(responseCode + " " + connection.getResponseMessage(), networkPolicy, responseCode);
    }
    // The length is the Content-Length header, or -1 when it is absent or not a number.
    return new Response(connection.getInputStream(), false, connection.getHeaderFieldInt("Content-Length", -1));
  }
}
