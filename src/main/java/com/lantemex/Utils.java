/*
 * Holds the network-policy flag and its retry check.
 */
package com.lantemex;

final class Utils {
  /** Network policy flag: answer from what is stored locally, never from the network. */
  static final int NETWORK_POLICY_OFFLINE = 1 << 2;

  /** A failed download is worth another try unless the request may not use the network. */
  static boolean shouldRetry(int networkPolicy) {
    // Example: policy 0 gives true; 4 or 5 has the offline bit set and gives false.
    return (networkPolicy & NETWORK_POLICY_OFFLINE) == 0;
  }
}
