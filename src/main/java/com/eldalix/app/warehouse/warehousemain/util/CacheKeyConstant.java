/*
 * Holds two string keys for cache entries as constants alongside a single INSTANCE; the private
 * constructor blocks any other instance.
 */
package com.eldalix.app.warehouse.warehousemain.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class CacheKeyConstant {

    public static final int $stable = 0;

    @NotNull
    public static final CacheKeyConstant INSTANCE = new CacheKeyConstant();

    /**
     * Each key's text equals its constant name, and cached entries are found only while that text
     * stays unchanged.
     */
    @NotNull
    public static final String SPECIAL_EVENTS = "SPECIAL_EVENTS";

    @NotNull
    public static final String GEOFENCE_NOTIFICATION_CACHE_KEY =
            "GEOFENCE_NOTIFICATION_CACHE_KEY";

    private CacheKeyConstant() {
    }
}
