package com.eldalix.app.geofence.data.location;

import android.location.Location;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Source of the device location. The declared result is a non-null Flow that callers collect to
 * receive each location.
 */
public interface LocationProvider {
    /**
     * Returns a Flow that emits the user's location.
     */
    @NotNull
    Flow<Location> getLocation();
}
