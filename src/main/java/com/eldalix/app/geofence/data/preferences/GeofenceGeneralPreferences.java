/*
 * Exposes two non-null string settings: a member card number and the WCS environment key.
 */
package com.eldalix.app.geofence.data.preferences;

import org.jetbrains.annotations.NotNull;

public interface GeofenceGeneralPreferences {
    @NotNull
    String getMemberCardNumber();

    @NotNull
    String getWCSEnvironmentKey();
}
