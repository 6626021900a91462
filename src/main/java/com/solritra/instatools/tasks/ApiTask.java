/*
 * Subclasses supply only load(); the base class turns its outcome into an int that crosses from
 * the background thread to onPostExecute on the main thread.
 */
package com.solritra.instatools.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.solritra.instatools.ActionCallback;
import com.solritra.instatools.R;
import com.solritra.instatools.api.ApiException;

import java.io.IOException;

/**
 * Runs load() in the background; on success calls the callback on the main thread, on failure shows a
 * toast (R.string.error, or no_internet_connection when the server can't be reached).
 */
abstract class ApiTask extends AsyncTask<Void, Void, Integer> {

    private Context context;
    private ActionCallback callback;

    ApiTask(Context context, ActionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    abstract void load() throws ApiException, IOException;

    @Override
    protected final Integer doInBackground(Void... params) {
        try {
            load();
            // 0 means success; Android resource ids are never 0, so it cannot clash with an error
            // string id.
            return 0;
        } catch (ApiException e) {
            return R.string.error;
        } catch (IOException e) {
            // Only these two exceptions are caught; anything else escapes doInBackground.
            return R.string.no_internet_connection;
        }
    }

    @Override
    protected final void onPostExecute(Integer error) {
        super.onPostExecute(error);
        if (error == 0) {
            callback.onAction();
        } else {
            // error unboxes to int, so this picks the resource-id overload of makeText.
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
    }
}
