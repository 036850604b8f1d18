package com.eldalix.app.geofence.domain;

import com.eldalix.app.geofence.domain.model.GeofenceWarehouseData;
import com.eldalix.app.model.warehouse.WarehouseModel;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both fetch methods are Kotlin suspend functions, and the continuation receives the resulting
 * GeofenceWarehouseData.
 */
public interface FetchGeofenceDataUseCase {

    @Nullable
    Object getGeofenceNotificationDataUseCase(int warehouseID, @NotNull Continuation<? super GeofenceWarehouseData> continuation);

    @Nullable
    Object refreshWarehouseHours(@NotNull WarehouseModel warehouseModel, @NotNull Continuation<? super GeofenceWarehouseData> continuation);

    @NotNull String getEmergencyNoSpecialHours();
}
