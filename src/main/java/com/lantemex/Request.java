/*
 * Holds the parsed uri of one load and starts it with into(); the uri string also serves as the
 * action's key.
 */
package com.lantemex;

import android.net.Uri;
import android.widget.ImageView;

/** One image to load, by its uri. */
public final class Request {
  final Uri uri;
  private final Picasso picasso;

  Request(Picasso picasso, String path) {
    this.picasso = picasso;
    // A null path gives a null uri, which into() treats as nothing to load.
    this.uri = path == null ? null : Uri.parse(path);
  }

  /** Cancels the view's earlier request, clears the view and loads the image into it. */
  public void into(ImageView target) {
    picasso.cancelRequest(target);
    // The view is emptied even when nothing will load, so it never keeps showing an earlier image.
    target.setImageDrawable(null);
    if (uri != null) {
      picasso.enqueue(target, new ImageViewAction(picasso, target, this, 0, 0, 0, null, uri.toString(), null, null, false));
    }
  }
}
