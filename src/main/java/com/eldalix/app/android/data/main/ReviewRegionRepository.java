/*
 * Declares a single read: the current region as a non-null string.
 */
package com.eldalix.app.android.data.main;

import org.jetbrains.annotations.NotNull;

public interface ReviewRegionRepository {
    @NotNull
    String getCurrentRegion();
}
