/*
 * Base for app tests: before each one it launches InstagramServer, makes AsyncTask background work
 * run inline on the calling thread, and clears App's session, lists and preferences so no state
 * leaks between tests. Work a task posts back, such as onPostExecute, still waits on the paused
 * main looper until idle() runs it.
 */
package com.solritra.instatools;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solritra.instatools.api.InstagramClient;
import com.solritra.instatools.tasks.RefreshTask;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.InstagramServer;

/** Each test gets a fresh stand-in server with its data file's state, and the app's statics reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected InstagramServer server;

    @Before
    public void startServer() throws Exception {
        server = InstagramServer.launch();
        // With the inline executor, execute() finishes doInBackground before returning; only the
        // main-thread half is left queued.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        App.session = null;
        App.resetLists();
        // commit() writes synchronously, so the clear is done before the test starts.
        App.preferences.edit().clear().commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in as LoginTask does, then loads the lists as MainActivity's refresh does. */
    protected void loginAndRefresh(String username, String password) throws Exception {
        App.session = new InstagramClient(username, password);
        App.session.login();
        // The empty lambda is a no-op ActionCallback; idle() then runs onPostExecute, so App's
        // lists are set when this returns.
        new RefreshTask(App.getInstance(), () -> { }).execute();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
