/*
 * Each step prints a flat list of the visible text on screen: show() builds an activity from an
 * intent and print() walks its view tree. AsyncTask background work is forced inline, so one idle
 * of the main looper finishes a login request before its outcome is read.
 */
package com.solritra.instatools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import standin.InstagramServer;

/**
 * The start, not a test of the suite: Robolectric hosts the app as Android would (App, then the launcher
 * activity from the manifest) against the Instagram stand-in, and this prints what the screen shows.
 * With -Duser and -Dpass it types them, taps Login and prints what follows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        InstagramServer.launch();
        // Runs each AsyncTask's background work on the calling thread, so a click completes its
        // request synchronously instead of on a pool thread.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Intent launch = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
        Activity activity = show(launch);
        // Without -Duser the run ends after the first screen is printed.
        if (System.getProperty("user") == null) {
            return;
        }
        ((TextView) activity.findViewById(R.id.txtUsername)).setText(System.getProperty("user"));
        ((TextView) activity.findViewById(R.id.txtPassword)).setText(System.getProperty("pass", ""));
        System.out.println("> tap " + ((TextView) activity.findViewById(R.id.btnLogin)).getText());
        activity.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog and toast are read once after the tap; either is null if none
        // appeared.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null) {
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // A started activity means login moved on, so that screen is built and printed; otherwise
        // the login screen is printed again to show its state after the tap.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            show(next);
        } else {
            print(activity.getWindow().getDecorView(), "  ");
        }
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        System.out.println("== " + intent.getComponent().getShortClassName());
        try {
            // setup() drives create, start, resume and visible in turn; a RuntimeException from
            // any of them is caught, reported with its top stack frame, and null is returned.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            print(activity.getWindow().getDecorView(), "  ");
            return activity;
        } catch (RuntimeException e) {
            System.out.println("stopped in onCreate: " + e + " at " + e.getStackTrace()[0]);
            return null;
        }
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Buttons and edit fields are TextViews too; an empty one prints its hint in brackets.
            // Children keep the same indent, so the output stays flat.
            System.out.println(indent + view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
