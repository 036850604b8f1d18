package com.eldalix.app.geofence.data.content;

import android.content.Context;

import com.eldalix.app.geofence.data.model.GeofenceNotificationData;
import com.eldalix.app.geofence.domain.model.GeofenceWarehouseData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds the view data for geofence notifications. Every method takes a Context to resolve strings
 * and declares a non-null result.
 */
public interface GeofenceContentProvider {
    /**
     * Gets API error notification view data.
     *
     * @param context The context to get strings from
     * @return Notification view data for API error scenario
     */
    @NotNull
    GeofenceNotificationData getApiErrorNotificationViewData(@NotNull Context context);

    /**
     * Gets warehouse notification view data.
     *
     * @param context   The context to get strings from
     * @param warehouse The warehouse data
     * @return Notification view data for warehouse-specific scenario
     */
    @NotNull
    GeofenceNotificationData getWarehouseNotificationViewData(
            @NotNull Context context,
            @NotNull GeofenceWarehouseData warehouse,
            @Nullable String address
    );

    /**
     * Gets the persistent notification view data used by default. hasLocationPermission tells the
     * implementation whether location permission is currently granted.
     */
    @NotNull
    GeofenceNotificationData getDefaultPersistentNotificationViewData(@NotNull Context context, boolean hasLocationPermission);

    /**
     * Gets a notification view data for location update
     */
    @NotNull
    GeofenceNotificationData getLocationUpdateNotificationViewData(@NotNull Context context);

}
