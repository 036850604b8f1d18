package com.eldalix.app.geofence.util;

import com.eldalix.app.model.warehouse.WarehouseModel;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GeofenceWarehouseUtil {
    /**
     * Suspend function; the Continuation comes last and the Object result is the warehouse or a
     * suspension marker.
     */
    @Nullable
    Object getGeofenceHomeWarehouse(@NotNull Continuation<? super WarehouseModel> continuation);
}
