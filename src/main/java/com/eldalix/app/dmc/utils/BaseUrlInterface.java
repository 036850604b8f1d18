/*
 * Declares one call that returns the selected environment key as a non-null string.
 */
package com.eldalix.app.dmc.utils;

import org.jetbrains.annotations.NotNull;

public interface BaseUrlInterface {
    @NotNull
    public abstract String getSelectedEnvironmentKey();
}
