/*
 * Accepts only http and https uris and downloads them through the Downloader; the constant-first
 * equals makes a uri with no scheme simply return false.
 */
package com.lantemex;

import android.content.Context;

import java.io.IOException;

final class NetworkRequestHandler extends RequestHandler {
  private final Downloader downloader;

  NetworkRequestHandler(Context context, Downloader downloader) {
    super(context);
    this.downloader = downloader;
  }

  @Override
  public final boolean canHandle(Request data) {
    String scheme = data.uri.getScheme();
    return "http".equals(scheme) || "https".equals(scheme);
  }

  @Override
  public final Result load(Request data) throws IOException {
    Response response = downloader.load(data.uri, 0);
    // The bitmap is left null so FetchAction.decode reads the stream, and the rotation of 0 means
    // no turning.
    return new Result(null, response.stream, LoadedFrom.NETWORK, 0);
  }
}
