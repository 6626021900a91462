/*
 * Public entry point and process-wide singleton. Request.into calls cancelRequest and then
 * enqueue; enqueue records the view's action and hands it to Dispatcher, and the finished fetch
 * comes back to deliver on the main thread through HANDLER. Handlers are tried in list order, so
 * FileRequestHandler sees each request before NetworkRequestHandler.
 */
package com.lantemex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

/** Loads images into views off the main thread; {@code with(context).load(url).into(view)}. */
public final class Picasso {
  static final Handler HANDLER = new Handler(Looper.getMainLooper());
  private static Picasso singleton;

  final Context context;
  final List<RequestHandler> requestHandlers;
  final Dispatcher dispatcher;
  boolean indicatorsEnabled;
  /** The action each view waits for, so a new request for the same view cancels the old one. */
  private final WeakHashMap<ImageView, Action> targetToAction = new WeakHashMap<>();

  private Picasso(Context context) {
    this.context = context;
    this.requestHandlers = Arrays.asList(new FileRequestHandler(context),
        new NetworkRequestHandler(context, new UrlConnectionDownloader()));
    this.dispatcher = new Dispatcher();
  }

  public static Picasso with(Context context) {
    synchronized (Picasso.class) {
      if (singleton == null) {
        // The application context outlives any activity, so the singleton holds no screen; only
        // the first caller's context is ever used.
        singleton = new Picasso(context.getApplicationContext());
      }
      return singleton;
    }
  }

  public Request load(String path) {
    return new Request(this, path);
  }

  void enqueue(ImageView target, Action action) {
    // Recorded before dispatching so a cancel issued right afterwards can still find the action.
    targetToAction.put(target, action);
    dispatcher.dispatch(1, action);
  }

  /** Called on the main thread with a finished action; stale or cancelled actions are dropped. */
  void deliver(FetchAction fetchAction) {
    Action action = fetchAction.action;
    // Checked before touching targetToAction: a replaced request was cancelled, so returning here
    // keeps it from removing the newer action's entry for the same view.
    if (action.cancelled) {
      return;
    }
    targetToAction.remove(action.target.get());
    if (fetchAction.result != null) {
      action.complete(fetchAction.result, fetchAction.loadedFrom);
    } else {
      action.showPlaceholder();
    }
  }

  void cancelRequest(ImageView target) {
    Action action = targetToAction.remove(target);
    if (action != null) {
      // The flag is set at once, before the dispatcher handles the cancel message, so a fetch that
      // finishes in between is still dropped by deliver.
      action.clear();
      dispatcher.dispatch(2, action);
    }
  }
}
