// Stand-in for an outside callback type that com.lantemex.ImageViewAction holds, tells of a finished load and clears.
package com.google.firebase;

public interface b {
    void onSuccess();
}
