/*
 * Holds one boolean flag in memory for the whole app. It starts as true when the single injected
 * instance is built, and any caller can read or overwrite it. Nothing stores it across process
 * restarts.
 */
package com.eldalix.app.android.util.adobe;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@StabilityInferred(parameters = 0)
public final class AdobeMcStateManager {
    public static final int $stable = 8;
    private boolean isAdobeMcAdded;

    @Inject
    public AdobeMcStateManager() {
        this.isAdobeMcAdded = true;
    }

    public final boolean isAdobeMcAdded() {
        return isAdobeMcAdded;
    }

    public final void setAdobeMcAdded(boolean isAdobeMcAdded) {
        this.isAdobeMcAdded = isAdobeMcAdded;
    }
}
