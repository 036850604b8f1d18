/*
 * Callback pair for connectivity becoming available and being lost.
 */
package com.eldalix.app.auth.util;

public interface NetworkCallbackListener {
    public void onNetworkAvailable();
    public void onNetworkLost();
}
