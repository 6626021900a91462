/*
 * Runs on the dispatcher's looper and turns each queued message into one call on Dispatcher. The
 * message's what code picks the operation, and obj or arg1 carries its argument. Codes 1 and 2
 * carry an Action, 4 to 6 a FetchAction, 9 a NetworkInfo, 10 an airplane-mode flag in arg1, and 11
 * and 12 a tag. Any other code goes to Picasso.HANDLER as an UnknownMessageTask.
 */
package com.lantemex;

import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DispatcherHandler extends Handler {
  private final Dispatcher dispatcher;

  public DispatcherHandler(Looper looper, Dispatcher dispatcher) {
    super(looper);
    this.dispatcher = dispatcher;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {

      case 1: {
        Action action = (Action) msg.obj;
        dispatcher.performSubmit(action);
        break;
      }

      case 2: {
        Action action = (Action) msg.obj;
        dispatcher.performCancel(action);
        break;
      }

      case 4: {
        FetchAction fetchAction = (FetchAction) msg.obj;
        dispatcher.performComplete(fetchAction);
        break;
      }

      case 5: {
        FetchAction fetchAction = (FetchAction) msg.obj;
        dispatcher.performRetry(fetchAction);
        break;
      }

      case 6: {
        FetchAction fetchAction = (FetchAction) msg.obj;
        dispatcher.performError(fetchAction, false);
        break;
      }

      case 7: {
        dispatcher.performRetryAll();
        break;
      }

      case 9: {
        NetworkInfo info = (NetworkInfo) msg.obj;
        dispatcher.performNetworkStateChange(info);
        break;
      }

      case 10: {
        // An arg1 of 1 means true; every other value, 0 included, means false.
        dispatcher.performAirplaneModeChange(msg.arg1 == 1);
        break;
      }

      case 11: {
        Object tag = msg.obj;
        dispatcher.performPauseTag(tag);
        break;
      }

      case 12: {
        Object tag = msg.obj;
        dispatcher.performResumeTag(tag);
        break;
      }

      default:
        // The failure is posted rather than thrown, so the AssertionError is raised on whichever
        // thread runs Picasso.HANDLER, not on the dispatcher thread.
        Picasso.HANDLER.post(new UnknownMessageTask(msg));
        break;
    }
  }
}
