/*
 * Unfollows one user off the UI thread while a non-cancelable progress dialog covers the screen.
 * onPreExecute shows the dialog, and doInBackground calls the session's unfollowUser.
 * onPostExecute dismisses the dialog, then shows an error toast on failure or runs the callback on
 * success. An ApiException or IOException turns into false instead of being thrown.
 */
package com.solritra.instatools.adapters;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.solritra.instatools.ActionCallback;
import com.solritra.instatools.App;
import com.solritra.instatools.Models.User;
import com.solritra.instatools.R;

import java.io.IOException;

final class UnfollowTask extends AsyncTask {

    private UsersAdapter adapter;
    private ActionCallback callback;
    private ProgressDialog progressDialog;

    public UnfollowTask(UsersAdapter adapter, ActionCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    private static Boolean unfollow(User... users) {
        // Only the first user is unfollowed; UnfollowClickListener passes a one-element array.
        User user = users[0];

        boolean success;
        try {
            App.session.unfollowUser(user.getPk());
            success = true;
        } catch (com.solritra.instatools.api.ApiException | IOException e) {
            success = false;
        }

        return success;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The cast holds because execute receives a User[] as its varargs array, and AsyncTask
        // hands that same array here.
        return unfollow((User[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        super.onPostExecute(success);

        // The dialog was created in onPreExecute, which AsyncTask runs before doInBackground, so
        // it is set by now.
        progressDialog.dismiss();
        if (!success) {
            Toast.makeText(adapter.context, R.string.error, Toast.LENGTH_SHORT).show();
        } else {
            callback.onAction();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(adapter.context);
        progressDialog.setMessage(adapter.context.getResources().getString(R.string.pleace_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
