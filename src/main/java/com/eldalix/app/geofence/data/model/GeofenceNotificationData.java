package com.eldalix.app.geofence.data.model;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies notification text; getTitle is declared non-null, so callers need no null check.
 */
public interface GeofenceNotificationData {
    @NotNull
    String getTitle();
}
