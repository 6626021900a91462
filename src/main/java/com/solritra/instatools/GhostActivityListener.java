/*
 * Makes GhostActivity reload its users each time this callback fires.
 */
package com.solritra.instatools;

final class GhostActivityListener implements ActionCallback {
    private GhostActivity activity;

    GhostActivityListener(GhostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        this.activity.loadUsers();
    }
}
