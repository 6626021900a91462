/*
 * Drives LoginActivity against InstagramServer: typeAndTap builds the activity, fills both fields,
 * taps login and idles the main looper so the login result has been applied. Each test then checks
 * the toast, the next started activity, App.session or the saved preferences.
 */
package com.solritra.instatools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import standin.InstagramServer;

public class LoginTest extends AppTestCase {

    private LoginActivity typeAndTap(String username, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.txtUsername.setText(username);
        activity.txtPassword.setText(password);
        activity.btnLogin.performClick();
        idle();
        return activity;
    }

    private static void assertToast(int message) {
        // Compares the latest toast only, so each call checks the last message shown so far.
        assertEquals(App.getInstance().getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsInAndOpensTheMainScreen() {
        LoginActivity activity = typeAndTap("alice", "secret1");

        assertEquals("alice", App.session.loggedInUser.getUsername());
        // Credentials are saved under the keys user and pass.
        assertEquals("alice", App.preferences.getString("user", null));
        assertEquals("secret1", App.preferences.getString("pass", null));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The login screen finishes itself after starting MainActivity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedCredentialsLogInByThemselves() {
        App.preferences.edit().putString("user", "alice").putString("pass", "secret1").commit();
        // No tap: setup alone reads the saved credentials and logs in.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();

        assertEquals("alice", App.session.loggedInUser.getUsername());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checksTheFormBeforeAnyRequest() {
        // A one-space username is refused as missing, and 12345 as an invalid password.
        typeAndTap(" ", "secret1");
        assertToast(R.string.error_user_required);
        typeAndTap("alice", "12345");
        assertToast(R.string.error_invalid_password);
        // Both checks stop before any client is created, so App.session stays null.
        assertNull(App.session);
    }

    @Test
    public void showsTheServersRefusalAndTheFormAgain() {
        LoginActivity activity = typeAndTap("alice", "wrong-password");
        assertToast(R.string.error_password);
        assertEquals(View.VISIBLE, activity.container.getVisibility());
        // A refusal brings the form back and hides the progress view.
        assertEquals(View.GONE, activity.progress.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        typeAndTap("nobody", "secret1");
        // The server's own message is shown, so only its opening words are checked; nothing is
        // saved for a failed login.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The username"));
        assertNull(App.preferences.getString("user", null));
    }

    @Test
    public void aCheckpointAccountIsSentToTheBrowser() {
        LoginActivity activity = typeAndTap("ivan", "secret9");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The checkpoint dialog's title comes from R.string.conform_account.
        assertEquals(activity.getString(R.string.conform_account), shadowOf(dialog).getTitle());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The positive button opens the challenge page in a browser through ACTION_VIEW.
        assertEquals("https://i.instagram.com/challenge/9/", browser.getDataString());
    }

    @Test
    public void noServerMeansNoInternetConnection() {
        // With the server stopped the connection fails, which is reported as
        // no_internet_connection.
        server.stop();
        typeAndTap("alice", "secret1");
        assertToast(R.string.no_internet_connection);
    }

    @Test
    public void aReplyWithNoBodyIsShownAsAnError() throws Exception {
        for (int code : new int[] {204, 429}) { // 204: no error stream at all; 429: an empty one
            // Each code gets its own server, stopped after the tap so the next pass starts clean.
            HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            empty.createContext("/", exchange -> {
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                // For HttpServer, -1 means no body and 0 means a chunked body of any length, here
                // closed empty.
                exchange.sendResponseHeaders(code, code == 204 ? -1 : 0);
                exchange.close();
            });
            empty.start();
            InstagramServer.routeHttps(empty.getAddress().getPort());
            LoginActivity activity = typeAndTap("alice", "secret1");
            empty.stop(0);
            // Both replies end in the same fixed error text with the form shown again.
            assertEquals("error try again", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, activity.container.getVisibility());
        }
    }
}
