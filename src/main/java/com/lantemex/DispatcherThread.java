/*
 * A background-priority HandlerThread named Picasso-Dispatcher, whose looper can back a
 * DispatcherHandler.
 */
package com.lantemex;

import android.os.HandlerThread;

final class DispatcherThread extends HandlerThread {
  DispatcherThread() {
    super("Picasso-Dispatcher", android.os.Process.THREAD_PRIORITY_BACKGROUND);
  }
}
