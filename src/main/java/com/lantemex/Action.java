/*
 * Describes one image load bound to one target: the request, its memory and network policies,
 * error image, cache key, tag and fade choice, plus a cancelled flag. Subclasses decide what
 * complete and showPlaceholder do to the target, and Picasso.deliver calls exactly one of them on
 * the main thread.
 */
package com.lantemex;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

/** One request for one target; the target is held weakly so a finished screen can be collected. */
abstract class Action<T> {
  final Picasso picasso;
  final WeakReference<T> target;
  final Request data;
  final int memoryPolicy;
  final int networkPolicy;
  final int errorResId;
  final Drawable errorDrawable;
  final String key;
  final Object tag;
  final boolean noFade;
  /**
   * Written by clear() and read both on the dispatcher thread and on the main thread, so it is
   * volatile to make the write visible across threads.
   */
  volatile boolean cancelled;

  Action(Picasso picasso, T target, Request data, int memoryPolicy, int networkPolicy, int errorResId,
         Drawable errorDrawable, String key, Object tag, boolean noFade) {
    this.picasso = picasso;
    this.target = new WeakReference<>(target);
    this.data = data;
    this.memoryPolicy = memoryPolicy;
    this.networkPolicy = networkPolicy;
    this.errorResId = errorResId;
    this.errorDrawable = errorDrawable;
    this.key = key;
    this.tag = tag;
    this.noFade = noFade;
  }

  abstract void complete(Bitmap result, LoadedFrom from);

  /** Shows what stands in for an image that could not be loaded. */
  abstract void showPlaceholder();

  void clear() {
    cancelled = true;
  }
}
