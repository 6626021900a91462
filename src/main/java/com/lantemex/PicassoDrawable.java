/*
 * Puts a loaded bitmap on an ImageView as a BitmapDrawable, optionally painting the source's debug
 * colour behind it and fading it in.
 */
package com.lantemex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

final class PicassoDrawable {
  private static final int FADE_DURATION = 200;

  /** Sets the bitmap on the view, fading it in unless noFade, over its source's colour when debugging. */
  static void setBitmap(ImageView target, Context context, Bitmap bitmap, LoadedFrom loadedFrom, boolean noFade,
                        boolean debugging) {
    target.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
    if (debugging) {
      target.setBackgroundColor(loadedFrom.debugColor);
    }
    if (!noFade) {
      // Alpha starts at 0 and the animator raises it to 1 over 200 ms; the animation starts by
      // itself without a start() call.
      target.setAlpha(0f);
      target.animate().alpha(1f).setDuration(FADE_DURATION);
    }
  }
}
