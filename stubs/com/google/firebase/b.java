// Stand-in for an outside callback type that com.lantemex.ImageViewAction holds and clears; nothing calls it.
package com.google.firebase;

public interface b {
}
