package com.eldalix.app.geofence.util;

import com.eldalix.app.geofence.data.model.GeofenceShape;
import com.eldalix.app.geofence.data.model.GeofenceType;
import com.eldalix.app.geofence.data.model.Georegion;
import com.eldalix.app.model.bff.geofence.LatLong;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspend functions returning Object: the Continuation comes last and the result is the value or a
 * suspension marker.
 */
public interface GeoregionUtil {
    /**
     * Adds user location to the list of Georegions.
     */
    @Nullable
    Object addUserLocation(double latitude,double longitude, @NotNull Continuation<? super List<Georegion>> continuation);

    /**
     * Removes user location from the list of Georegions.
     */
    @Nullable
    Object removeUserLocation(@NotNull Continuation<? super List<Georegion>> continuation);

    @Nullable
    Object getGeoregions(@NotNull Continuation<? super List<Georegion>> continuation);

    /**
     * Checks if there is a user Georegion.
     */
    @Nullable
    Object hasUserLocation(@NotNull Continuation<? super Boolean> continuation);

    /**
     * Retrieves a list of coordinates that match the given Warehouse ID, geofence type, and shape.
     */
    @Nullable
    Object getMatchedCoords(@NotNull String warehouseId, @NotNull GeofenceType type, @NotNull GeofenceShape shape, @NotNull Continuation<? super List<LatLong>> continuation);

    /**
     * Accepts a null list.
     */
    @Nullable
    Object setGeoregions(@Nullable List<Georegion> geofences, @NotNull Continuation<? super Unit> continuation);

    /**
     * String overload of getMatchedCoords; passing enums selects the other overload.
     */
    @Nullable
    Object getMatchedCoords(@NotNull String warehouseId, @NotNull String type, @NotNull String shape, @NotNull Continuation<? super List<LatLong>> continuation);
}
