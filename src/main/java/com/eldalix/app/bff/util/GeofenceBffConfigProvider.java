/*
 * Supplies an optional geofence URL; callers must handle a null result.
 */
package com.eldalix.app.bff.util;

import org.jetbrains.annotations.Nullable;

public interface GeofenceBffConfigProvider {
    @Nullable String getBffGeofenceUrl();
}
