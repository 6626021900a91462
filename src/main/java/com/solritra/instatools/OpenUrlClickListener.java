/*
 * Dialog button listener that opens the checkpoint URL received by LoginTask. It starts a VIEW
 * intent from the login activity's context, so whatever app handles the URL shows the page.
 */
package com.solritra.instatools;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlClickListener implements DialogInterface.OnClickListener {
    private LoginTask task;
    private String url;

    OpenUrlClickListener(LoginTask task, String url) {
        this.task = task;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.task.activity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
    }
}
