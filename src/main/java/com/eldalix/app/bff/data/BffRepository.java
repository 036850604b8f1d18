package com.eldalix.app.bff.data;

import com.eldalix.app.model.bff.geofence.GeofenceRequest;
import com.eldalix.app.model.bff.geofence.GeofenceResponseDto;
import com.eldalix.app.model.util.Response;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * These are Kotlin suspend functions seen from Java. The result goes to the trailing Continuation,
 * and the Object return may be the suspended marker.
 */
public interface BffRepository {
   @Nullable
   Object fetchGeofencesById(int id,
         @NotNull Continuation<? super Flow<? extends Response<GeofenceResponseDto>>> continuation);

   @Nullable
   Object fetchGeofencesByCount(@NotNull GeofenceRequest geofenceRequest,
         @NotNull Continuation<? super Flow<? extends Response<GeofenceResponseDto>>> continuation);
}
