/*
 * Runs on a pool thread: the first request handler whose canHandle accepts the request loads it,
 * decode() turns the result into a bitmap, and run() reports the outcome to Dispatcher with a
 * message code. On a retry the dispatcher resubmits this same object, so retryCount and the fields
 * set by the last run carry over.
 */
package com.lantemex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Future;

/** The background work for one action: load, decode and turn the image, then report to the dispatcher. */
final class FetchAction implements Runnable {
  final Dispatcher dispatcher;
  final Action action;
  Future<?> future;
  /**
   * One retry allowed; Dispatcher.performRetry decrements it.
   */
  int retryCount = 1;
  Bitmap result;
  LoadedFrom loadedFrom;

  FetchAction(Dispatcher dispatcher, Action action) {
    this.dispatcher = dispatcher;
    this.action = action;
  }

  @Override
  public void run() {
    try {
      for (RequestHandler requestHandler : action.picasso.requestHandlers) {
        if (requestHandler.canHandle(action.data)) {
          RequestHandler.Result loaded = requestHandler.load(action.data);
          loadedFrom = loaded.loadedFrom;
          result = decode(loaded);
          break;
        }
      }
      // A null result, whether no handler accepted the request or decoding produced nothing, takes
      // the final-failure code, not the retryable one.
      dispatcher.dispatch(result != null ? 4 : 6, this);
    } catch (ResponseException e) {
      dispatcher.dispatch(e.retryable ? 5 : 6, this);
    } catch (IOException e) {
      // Any other I/O failure, such as a timeout, takes the retryable code.
      dispatcher.dispatch(5, this);
    }
  }

  private static Bitmap decode(RequestHandler.Result loaded) throws IOException {
    Bitmap bitmap = loaded.bitmap;
    if (bitmap == null) {
      // The stream is closed here whether or not decoding succeeds.
      try (InputStream stream = loaded.stream) {
        bitmap = BitmapFactory.decodeStream(stream);
      }
    }
    // Example: a 4×2 image with a rotation of 90 comes back 2 wide and 4 tall; a rotation of 0
    // returns the decoded bitmap untouched.
    if (bitmap == null || loaded.exifRotation == 0) {
      return bitmap;
    }
    Matrix matrix = new Matrix();
    matrix.postRotate(loaded.exifRotation);
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }
}
