/*
 * Tags each bitmap with its source, DISK or NETWORK, and the colour PicassoDrawable paints behind
 * it when debugging.
 */
package com.lantemex;

import android.graphics.Color;

/** Where a bitmap came from, with the colour its debug indicator shows. */
enum LoadedFrom {
  DISK(Color.BLUE),
  NETWORK(Color.RED);

  final int debugColor;

  LoadedFrom(int debugColor) {
    this.debugColor = debugColor;
  }
}
