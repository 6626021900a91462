/*
 * Logs the session in on a background thread and reports the result on LoginActivity. onPreExecute
 * hides the form and shows progress. doInBackground runs login, which moves on to the main screen
 * and returns null on success, or else returns an error text. onPostExecute turns that text into a
 * dialog or a toast and brings the form back; on success it instead saves the username and
 * password to App.preferences.
 */
package com.solritra.instatools;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import com.solritra.instatools.api.ApiException;

import java.io.IOException;

final class LoginTask extends AsyncTask<Void, Void, String> {
    final LoginActivity activity;

    LoginTask(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    protected final String doInBackground(Void[] params) {
        return login();
    }

    @Override
    protected final void onPostExecute(String error) {
        super.onPostExecute(error);
        if (error != null) {
            // A checkpoint URL means the account has to be confirmed in the browser
            if (error.startsWith("https://")) {
                // The dialog cannot be dismissed, so the user must press OK, and
                // OpenUrlClickListener then opens the checkpoint URL.
                new AlertDialog.Builder(this.activity.context)
                        .setTitle(R.string.conform_account)
                        .setCancelable(false)
                        .setMessage(R.string.conform_account_alert)
                        .setPositiveButton(R.string.ok, new OpenUrlClickListener(this, error))
                        .show();
            } else if (error.startsWith("The password")) {
                // Password errors show the app's own localized text in place of the server's
                // wording.
                this.activity.showToast(activity.getString(R.string.error_password));
            } else {
                this.activity.showToast(error);
            }
            // The form comes back only on failure; on success goToMain has already been called.
            this.activity.progress.setVisibility(View.GONE);
            this.activity.container.setVisibility(View.VISIBLE);
        } else {
            // Saves the credentials only after a successful login; apply() writes them
            // asynchronously.
            SharedPreferences.Editor editor = App.preferences.edit();
            editor.putString("user", this.activity.username);
            editor.putString("pass", this.activity.password);
            editor.apply();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.container.setVisibility(View.GONE);
        this.activity.progress.setVisibility(View.VISIBLE);
    }

    /** Returns null on success, otherwise an error message or a checkpoint URL. */
    private String login() {
        String message;
        try {
            App.session.login();
            // Runs on the background thread, before onPostExecute.
            this.activity.goToMain();
            return null;
        } catch (ApiException e) {
            // Reads the error JSON in order: message first, replaced by checkpoint_url when it
            // contains checkpoint_required, and error_title when there is no message.
            if (e.getJson().get("message") != null) {
                message = e.getJson().get("message").getAsString();
                if (message.contains("checkpoint_required")) {
                    message = e.getJson().get("checkpoint_url").getAsString();
                }
            } else {
                message = e.getJson().get("error_title").getAsString();
            }
            return message;
        } catch (IOException e) {
            // Any IOException is reported as the no-connection message.
            message = this.activity.getResources().getString(R.string.no_internet_connection);
            return message;
        }
    }
}
