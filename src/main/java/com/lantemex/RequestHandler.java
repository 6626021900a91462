/*
 * Base for image sources: each fetch asks the handlers canHandle in turn and calls load on the
 * first that accepts, getting back a Result that FetchAction.decode finishes.
 */
package com.lantemex;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/** Serves the requests whose uri it can handle. */
public abstract class RequestHandler {
  final Context context;

  RequestHandler(Context context) {
    this.context = context;
  }

  public abstract boolean canHandle(Request data);

  public abstract Result load(Request data) throws IOException;

  /**
   * Opens the uri through the ContentResolver, which serves content, file and android.resource
   * uris.
   */
  InputStream getInputStream(Request data) throws IOException {
    return context.getContentResolver().openInputStream(data.uri);
  }

  /** A decoded bitmap or a stream to decode, where it came from, and how far to turn it. */
  public static final class Result {
    /**
     * When non-null the bitmap is used as is and the stream is ignored; otherwise the stream is
     * decoded and then closed by FetchAction.
     */
    final Bitmap bitmap;
    final InputStream stream;
    final LoadedFrom loadedFrom;
    /**
     * Degrees handed to Matrix.postRotate; 0 skips the turn.
     */
    final int exifRotation;

    public Result(Bitmap bitmap, InputStream stream, LoadedFrom loadedFrom, int exifRotation) {
      this.bitmap = bitmap;
      this.stream = stream;
      this.loadedFrom = loadedFrom;
      this.exifRotation = exifRotation;
    }
  }
}
