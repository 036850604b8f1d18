/*
 * Contract for handing over a listener that receives network availability events.
 */
package com.eldalix.app.auth.util;

import org.jetbrains.annotations.NotNull;

public interface NetworkCallback {
    public void setNetworkCallback(@NotNull NetworkCallbackListener listener);
}
