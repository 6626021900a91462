/*
 * Owns the fetch lifecycle: a caller's dispatch() queues a message for the dispatcher thread, the
 * perform methods start FetchActions on a three-thread pool, and each FetchAction reports back
 * through dispatch() again. Results leave through deliver(), which posts them to the main thread.
 * The four collections record where each action is: in flight, parked after a failure until
 * connectivity returns, or held under a paused tag. They are plain unsynchronized collections,
 * touched only by the perform methods and deliver.
 */
package com.lantemex;

import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs on its own thread: starts, cancels, retries and pauses fetches; results go back to the main thread. */
final class Dispatcher {
  /**
   * Caps concurrent downloads at three; further submissions wait in the executor's queue.
   */
  private static final int THREAD_COUNT = 3;

  private final DispatcherThread dispatcherThread = new DispatcherThread();
  private final DispatcherHandler handler;
  private final ExecutorService service = Executors.newFixedThreadPool(THREAD_COUNT);
  private final Map<Action, FetchAction> fetchActions = new HashMap<>();
  private final List<Action> failedActions = new ArrayList<>();
  private final Set<Object> pausedTags = new HashSet<>();
  private final List<Action> pausedActions = new ArrayList<>();
  private boolean airplaneMode;

  Dispatcher() {
    // The thread is started first because the handler is built on the looper that thread provides.
    dispatcherThread.start();
    handler = new DispatcherHandler(dispatcherThread.getLooper(), this);
  }

  /** Sends a message that DispatcherHandler turns into one of the perform calls below. */
  void dispatch(int what, Object obj) {
    handler.sendMessage(handler.obtainMessage(what, obj));
  }

  void performSubmit(Action action) {
    // An action cancelled before its message was handled never reaches the pool.
    if (action.cancelled) {
      return;
    }
    if (pausedTags.contains(action.tag)) {
      pausedActions.add(action);
      return;
    }
    FetchAction fetchAction = new FetchAction(this, action);
    fetchActions.put(action, fetchAction);
    // The future is kept so cancel and pause can stop a fetch that has not started yet.
    fetchAction.future = service.submit(fetchAction);
  }

  void performCancel(Action action) {
    FetchAction fetchAction = fetchActions.remove(action);
    if (fetchAction != null) {
      // cancel(false) does not interrupt a running fetch; its result still comes back, and
      // Picasso.deliver drops it because the action is marked cancelled.
      fetchAction.future.cancel(false);
    }
    failedActions.remove(action);
    pausedActions.remove(action);
  }

  void performComplete(FetchAction fetchAction) {
    deliver(fetchAction);
  }

  /**
   * Example with the initial retryCount of 1: the first failure decrements it to 0 and resubmits
   * the same FetchAction; a second failure reaches performError with willReplay false, which
   * delivers a null result so the placeholder is shown. In airplane mode the retry is not spent
   * and the action is parked for replay instead.
   */
  void performRetry(FetchAction fetchAction) {
    if (fetchAction.action.cancelled) {
      fetchActions.remove(fetchAction.action);
    } else if (airplaneMode) {
      performError(fetchAction, true);
    } else if (fetchAction.retryCount > 0) {
      fetchAction.retryCount--;
      fetchAction.future = service.submit(fetchAction);
    } else {
      performError(fetchAction, false);
    }
  }

  /** A failure that may be replayed once the network is back is kept; any other shows the placeholder. */
  void performError(FetchAction fetchAction, boolean willReplay) {
    if (willReplay) {
      fetchActions.remove(fetchAction.action);
      failedActions.add(fetchAction.action);
    } else {
      deliver(fetchAction);
    }
  }

  void performRetryAll() {
    List<Action> actions = new ArrayList<>(failedActions);
    // Cleared before resubmitting so each parked action goes out once; performSubmit builds a
    // fresh FetchAction with a new retry count.
    failedActions.clear();
    for (Action action : actions) {
      performSubmit(action);
    }
  }

  void performNetworkStateChange(NetworkInfo info) {
    if (info != null && info.isConnected()) {
      performRetryAll();
    }
  }

  void performAirplaneModeChange(boolean airplaneMode) {
    this.airplaneMode = airplaneMode;
  }

  void performPauseTag(Object tag) {
    // A tag that is already paused has nothing further to stop.
    if (!pausedTags.add(tag)) {
      return;
    }
    for (Iterator<FetchAction> it = fetchActions.values().iterator(); it.hasNext(); ) {
      FetchAction fetchAction = it.next();
      if (tag.equals(fetchAction.action.tag)) {
        fetchAction.future.cancel(false);
        pausedActions.add(fetchAction.action);
        // Removing through the iterator avoids a ConcurrentModificationException while the map is
        // being walked.
        it.remove();
      }
    }
  }

  void performResumeTag(Object tag) {
    if (!pausedTags.remove(tag)) {
      return;
    }
    for (Iterator<Action> it = pausedActions.iterator(); it.hasNext(); ) {
      Action action = it.next();
      if (tag.equals(action.tag)) {
        it.remove();
        performSubmit(action);
      }
    }
  }

  /**
   * The action leaves the in-flight map before its result is posted, so a later cancel for it
   * finds nothing to stop.
   */
  private void deliver(FetchAction fetchAction) {
    fetchActions.remove(fetchAction.action);
    Picasso.HANDLER.post(new DeliverTask(fetchAction));
  }
}
