package com.eldalix.app.geofence.receiver;

import com.eldalix.app.geofence.data.model.GeofenceShape;
import com.eldalix.app.geofence.data.model.GeofenceType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GeofenceEventHandler {
    @Nullable
    Object addEvent(@NotNull String geofenceId, @NotNull GeofenceType geofenceType, @NotNull GeofenceShape geofenceShape, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getPolygonEvent(@NotNull String geofenceId, @NotNull Continuation<? super GeofenceEvent> continuation);

    @Nullable
    Object isCircleEventEmpty(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object isEventEmpty(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object isEventExist(@NotNull String geofenceId, @NotNull GeofenceType geofenceType, @NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object removeAllEvents(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object removeEvent(@NotNull String geofenceId, @NotNull GeofenceType geofenceType, @NotNull GeofenceShape geofenceShape, @NotNull Continuation<? super Unit> continuation);


}
