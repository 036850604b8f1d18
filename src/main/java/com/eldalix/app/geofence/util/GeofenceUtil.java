package com.eldalix.app.geofence.util;

import com.eldalix.app.geofence.data.model.GeofenceShape;
import com.eldalix.app.geofence.data.model.GeofenceType;
import com.eldalix.app.geofence.data.model.Georegion;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All Object-returning methods are suspend functions: the Continuation comes last and the result
 * is the value or a suspension marker.
 */
public interface GeofenceUtil {
    /**
     * Sets the geofence information in DataStore.
     *
     * @param geofences The list of Georegion geofences.
     */
    @Nullable
    Object setGeofenceInfo(
            @NotNull List<Georegion> geofences,
            @NotNull LatLng lastLocation,
            @NotNull Continuation<? super Unit> continuation
    );

    /**
     * Clears all geofence information from DataStore.
     */
    @Nullable
    Object clearGeofenceInfo(@NotNull Continuation<? super Unit> continuation);

    /**
     * Encodes geofence information into a request ID string.
     */
    @NotNull
    String encodeRequestId(@NotNull Georegion georegion);

    /**
     * Parses request ID string into Triple of geofenceID, GeofenceType, GeofenceShape Enums.
     */
    @NotNull
    Triple<String, GeofenceType, GeofenceShape> parseRequestId(@NotNull String requestId);

    @Nullable
    Object getGeofenceMonitoredWarehouses(
            @NotNull Continuation<? super String> continuation
    );

    /**
     * The version arrives boxed as an Integer through the continuation.
     */
    @Nullable
    Object getGeofenceVersion(
            @NotNull Continuation<? super Integer> continuation
    );

    @Nullable
    Object getGeofenceLastLocation(
            @NotNull Continuation<? super Pair<Double, Double>> continuation
    );

    /**
     * Accepts null, unlike setGeofenceInfo, whose list must not be null.
     */
    @Nullable
    Object setGeofenceMonitoredWarehouses(
            @Nullable List<Georegion> geofences,
            @NotNull Continuation<? super Unit> continuation
    );

    @Nullable
    Object setGeofenceVersion(
            int version,
            @NotNull Continuation<? super Unit> continuation
    );

    /**
     * Accepts a null location, unlike setGeofenceInfo, which needs one.
     */
    @Nullable
    Object setGeofenceLastLocation(
            @Nullable LatLng lastLocation,
            @NotNull Continuation<? super Unit> continuation
    );
}
