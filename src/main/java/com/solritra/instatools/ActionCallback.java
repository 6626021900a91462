/*
 * A single no-argument callback that a caller runs once some action has finished.
 */
package com.solritra.instatools;

public interface ActionCallback {
    void onAction();
}
