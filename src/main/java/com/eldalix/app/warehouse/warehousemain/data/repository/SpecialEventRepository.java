/*
 * Declares how a warehouse's special event is loaded, how notifications for it are set, and where
 * special-event navigation points.
 */
package com.eldalix.app.warehouse.warehousemain.data.repository;

import android.content.Context;

import com.eldalix.app.model.util.Response;
import com.eldalix.app.warehouse.warehousemain.data.model.SpecialEventModel;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface SpecialEventRepository {
    /**
     * Emits Response-wrapped event models for one non-null warehouse id.
     */
    @NotNull
    Flow<Response<SpecialEventModel>> getSpecialEventForWarehouse(@NotNull String warehouseId);

    /**
     * The caller passes in the Context and whether notification permission is granted.
     */
    void setNotificationsForSpecialEvent(@NotNull String warehouseId, @NotNull Context context, boolean isNotificationPermissionGranted);

    @NotNull
    String getNavigationUrlForSpecialEvents();
}
