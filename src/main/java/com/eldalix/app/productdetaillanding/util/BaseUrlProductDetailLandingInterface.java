package com.eldalix.app.productdetaillanding.util;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations must never return null and must accept any non-null target.
 */
public interface BaseUrlProductDetailLandingInterface {

    /**
     * This function is used to make the complete URL for the given target URL
     * @param targetURL the target URL
     * @return The function returns the final updated complete URL
     */
    @NotNull
    String getCompleteTargetURL(@NotNull String targetURL);
}
