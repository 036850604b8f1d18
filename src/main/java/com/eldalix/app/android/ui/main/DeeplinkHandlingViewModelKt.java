/*
 * Holds only a private constant logging tag string and declares no methods.
 */
package com.eldalix.app.android.ui.main;

import org.jetbrains.annotations.NotNull;

public final class DeeplinkHandlingViewModelKt {
    /**
     * TAG for logging
     */
    @NotNull
    private static final String TAG = "DeeplinkHandlingViewModel";
}
