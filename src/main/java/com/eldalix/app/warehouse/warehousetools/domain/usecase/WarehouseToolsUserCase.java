/*
 * Defines what the warehouse tools screen reads. Text labels and button titles come back as
 * non-null strings, while order, location and cake configurations may be null. A warehouse ID
 * answers the home-showroom check. Suspending calls look up IOH services and a special event. Page
 * events travel through updateWarehouseSelectionEvent, which accepts a WarehouseSelectionEvent,
 * and getWarehouseSelectionEvents, which returns a SharedFlow of that type.
 */
package com.eldalix.app.warehouse.warehousetools.domain.usecase;

import com.eldalix.app.model.warehouse.WarehouseModel;
import com.eldalix.app.warehouse.warehousecakeorder.data.model.CakeOrderConfiguration;
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHServiceItemConfig;
import com.eldalix.app.warehouse.warehouseioh.data.model.WarehouseOrderButtonConfig;
import com.eldalix.app.warehouse.warehousemain.data.model.SpecialEventModel;
import com.eldalix.app.warehouse.warehousemain.data.model.WarehouseOrderLocation;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WarehouseToolsUserCase {
    @NotNull
    String getWarehouseOrderTitle();

    /**
     * This may return null rather than an empty list, so callers must check before iterating.
     */
    @Nullable
    List<WarehouseOrderButtonConfig> getWarehouseOrderButtonList();

    @Nullable
    WarehouseOrderLocation getCookieWarehouseOrderLocationConfig();

    /**
     * Both cake getters return the same CakeOrderConfiguration type, so callers must choose by
     * method, not by type.
     */
    @Nullable
    CakeOrderConfiguration getCakeOrderEnabledWarehouseList();

    @Nullable
    CakeOrderConfiguration getCakeOrderConfiguration();

    @NotNull
    String getEmergencyNoSpecialHours();

    @NotNull
    String getCookieOrderButtonTitle();

    @NotNull
    String getCakeOrderButtonTitle();

    @NotNull
    String getCakeOrderButtonSubTitle();

    /**
     * The list is delivered through the Continuation, so this must be called from a coroutine.
     */
    Object getIOHWarehouseServices(int warehouseId, @NotNull Continuation<? super List<IOHServiceItemConfig>> $completion);

    @NotNull
    String getChangeHomeWarehouseTitle();

    @NotNull
    String getChangeHomeWarehouseMsg();

    @NotNull
    String getChangeHomeWarehouseBtn();

    @NotNull
    String getHiddenShowroomDisclaimerMessage();

    Object getSpecialEvent(@NotNull WarehouseModel warehouseModel, @NotNull Continuation<? super SpecialEventModel> $completion);

    boolean isSelectedWarehouseIsHomeShowroomLocation(int warehouseId);

    Object updateWarehouseSelectionEvent(@NotNull WarehouseSelectionEvent warehouseSelectionEvent, @NotNull Continuation<? super Unit> $completion);

    /**
     * Obtaining the flow itself suspends, so even subscribing requires a coroutine.
     */
    Object getWarehouseSelectionEvents(@NotNull Continuation<? super SharedFlow<? extends WarehouseSelectionEvent>> $completion);
}
