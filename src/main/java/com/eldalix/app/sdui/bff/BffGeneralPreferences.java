/*
 * Exposes two location preferences: a province that may be null and a selected region that is
 * never null.
 */
package com.eldalix.app.sdui.bff;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BffGeneralPreferences {
    @Nullable
    String getProvince();
    @NotNull
    String getSelectedRegion();
}
