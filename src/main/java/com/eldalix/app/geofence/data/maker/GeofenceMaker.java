package com.eldalix.app.geofence.data.maker;

import com.eldalix.app.geofence.data.model.Georegion;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for creating and managing geofence regions.
 */
public interface GeofenceMaker {

    /**
     * Registers a list of geofence regions.
     *
     * @param regionList The list of geofence regions to register
     * @return Flow of registration result
     */
    @Nullable
    Object registerGeofences(@NotNull List<Georegion> regionList, @NotNull Continuation<? super Flow<Boolean>> $completion);

    /**
     * Clears all registered geofences.
     *
     * @return Flow of clear result
     */
    @NotNull
    Flow<Boolean> clearGeofences();

    /**
     * Adds a user location geofence.
     *
     * @param latitude  The latitude coordinate
     * @param longitude The longitude coordinate
     */
    @Nullable
    Object addUserLocation(double latitude, double longitude, @NotNull Continuation<? super Unit> $completion);

    /**
     * Removes the user location geofence.
     */
    @Nullable
    Object removeUserLocation(@NotNull Continuation<? super Unit> $completion);
}
