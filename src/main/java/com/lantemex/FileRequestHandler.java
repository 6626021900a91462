/*
 * Serves file-scheme requests from disk. canHandle matches on the Uri scheme. load opens the
 * stream, reads the EXIF orientation from the file path, and returns both in a Result marked DISK.
 */
package com.lantemex;

import android.content.Context;
import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

final class FileRequestHandler
  extends RequestHandler
{
  FileRequestHandler(final Context context) {
    super(context);
  }

  @Override
  public final boolean canHandle(final Request data) {
    return "file".equals(data.uri.getScheme());
  }

  @Override
  public final Result load(final Request data) throws IOException {
    InputStream is = this.getInputStream(data);
    final LoadedFrom from = LoadedFrom.DISK;
    ExifInterface exifInterface;
    int value;
    int degrees = 0;
    try {
      exifInterface = new ExifInterface(data.uri.getPath());
    } catch (IOException e) {
      // The already opened stream is closed before rethrowing, because the caller never receives
      // it when the EXIF read fails.
      is.close();
      throw e;
    }
    value = exifInterface.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
    // Only the three pure rotation tags map to degrees. Any other value, including a missing tag
    // or a flipped orientation, leaves 0; for example, ROTATE_270 yields 270.
    switch (value) {
      default:
        break;
      case ExifInterface.ORIENTATION_ROTATE_90:
        degrees = 90;
        break;
      case ExifInterface.ORIENTATION_ROTATE_180:
        degrees = 180;
        break;
      case ExifInterface.ORIENTATION_ROTATE_270:
        degrees = 270;
        break;
    }
    return new Result(null, is, from, degrees);
  }

}
