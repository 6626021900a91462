/*
 * A Runnable whose run throws an AssertionError naming the what code of the message it was built
 * with.
 */
package com.lantemex;

import android.os.Message;

final class UnknownMessageTask implements Runnable {
  private Message message;
  UnknownMessageTask(Message message) {
    this.message = message;
  }

  @Override
  public final void run() {
    throw new AssertionError("Unknown handler message received: " + message.what);
  }
}
