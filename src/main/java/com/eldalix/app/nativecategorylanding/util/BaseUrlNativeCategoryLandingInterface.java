/*
 * Declares a single call that maps a regular URL to a complete target URL.
 */
package com.eldalix.app.nativecategorylanding.util;

import org.jetbrains.annotations.NotNull;

public interface BaseUrlNativeCategoryLandingInterface {
    @NotNull String getCompleteTargetURL(@NotNull String regularUrl);
}
