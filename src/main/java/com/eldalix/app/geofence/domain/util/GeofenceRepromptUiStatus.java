/*
 * Holds three int codes for the reprompt UI status: NOT_STARTED 0, IN_PROGRESS 1, COMPLETED 2. The
 * private constructor leaves INSTANCE as the only object.
 */
package com.eldalix.app.geofence.domain.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class GeofenceRepromptUiStatus {
    public static final int $stable = 0;

    @NotNull
    public static final GeofenceRepromptUiStatus INSTANCE = new GeofenceRepromptUiStatus();
    public static final int NOT_STARTED = 0;
    public static final int IN_PROGRESS = 1;
    public static final int COMPLETED = 2;

    private GeofenceRepromptUiStatus() {
    }
}
