/*
 * Turns a finished FetchAction into a Runnable that Dispatcher posts to Picasso.HANDLER, so
 * Picasso.deliver always runs on the main thread.
 */
package com.lantemex;

/** Hands a finished fetch to Picasso on the main thread. */
final class DeliverTask implements Runnable {
  private final FetchAction fetchAction;

  DeliverTask(FetchAction fetchAction) {
    this.fetchAction = fetchAction;
  }

  @Override
  public final void run() {
    fetchAction.action.picasso.deliver(fetchAction);
  }
}
