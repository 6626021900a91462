/*
 * A single no-argument success hook; nothing here reports a failure.
 */
package com.lantemex;

/** Told when an image has been loaded into its view. */
public interface Callback {
    void onSuccess();
}
