/*
 * An Action that draws into an ImageView held through the inherited target reference.
 * showPlaceholder puts the error image in place, complete passes the bitmap to PicassoDrawable and
 * then notifies the callback, and clear drops the callback.
 */
package com.lantemex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class ImageViewAction extends Action<ImageView> {

  private Callback progressCallback;

  ImageViewAction(Picasso picasso, ImageView imageView, Request data, int memoryPolicy, int networkPolicy,
                  int errorResId, Drawable errorDrawable, String key, Object tag, Callback callback, boolean noFade) {
    super(picasso, imageView, data, memoryPolicy, networkPolicy, errorResId, errorDrawable, key, tag, noFade);
    this.progressCallback = callback;
  }

  @Override
  public final void showPlaceholder() {
    ImageView target = this.target.get();
    // Once the target yields null, the method does nothing.
    if (target == null) {
      return;
    }
    // A nonzero errorResId takes priority over errorDrawable; if neither is set, the view is left
    // unchanged.
    if (errorResId != 0) {
      target.setImageResource(this.errorResId);
    } else if (errorDrawable != null) {
      target.setImageDrawable(this.errorDrawable);
    }
  }

  @Override
  public final void complete(Bitmap result, LoadedFrom from) {
    // A null bitmap is rejected with an AssertionError that includes this action's string form,
    // before the target is even checked.
    if (result == null) {
      throw new AssertionError(
              String.format("Attempted to complete action with no result!\n%s", this));
    }

    ImageView target = this.target.get();
    if (target == null) {
      return;
    }

    Context context = picasso.context;
    boolean indicatorsEnabled = picasso.indicatorsEnabled;
    PicassoDrawable.setBitmap(target, context, result, from, noFade, indicatorsEnabled);

    // onSuccess runs only after the bitmap has been set, and only while the view is still present.
    if (progressCallback != null) {
      progressCallback.onSuccess();
    }
  }

  @Override
  final void clear() {
    // After clear, the callback is gone, so a cleared action can no longer report success.
    super.clear();
    if (progressCallback != null) {
      progressCallback = null;
    }
  }

}
