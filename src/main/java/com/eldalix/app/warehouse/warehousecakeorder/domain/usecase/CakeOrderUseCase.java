/*
 * Declares the cake order business logic. It reads feature flags and configuration, filters a
 * warehouse list, and places orders, with an Activity supplied through setActivity. There are two
 * suspend order calls. placeCakeOrder returns a Flow of CakeOrderResponse. placeWarehouseCakeOrder
 * also takes CookieInformation and returns a Flow of WarehouseOrderResponse.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.usecase;

import android.app.Activity;

import com.eldalix.app.data.SharedMembershipData;
import com.eldalix.app.model.util.Response;
import com.eldalix.app.model.warehouse.WarehouseModel;
import com.eldalix.app.warehouse.warehousecakeorder.data.model.AvailableDate;
import com.eldalix.app.warehouse.warehousecakeorder.data.model.CakeOrderConfiguration;
import com.eldalix.app.warehouse.warehousecakeorder.data.model.CakeOrderResponse;
import com.eldalix.app.warehouse.warehousecakeorder.data.model.WarehouseAddress;
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeInformation;
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeOrderFormState;
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeOrderUIConfigResponse;
import com.eldalix.app.warehouse.warehousecookieorder.data.model.WarehouseOrderResponse;
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieInformation;
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// FQN: com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderUseCase
public interface CakeOrderUseCase {
    void setActivity(@NotNull Activity activity);

    boolean isCakeAddOnFeatureFlagEnabled();

    boolean isNewCakeButtonEnabled();

    @NotNull
    List<WarehouseAddress> getCakeOrderEnabledWarehouseList();

    /**
     * Suspend call that delivers the email string through $completion.
     */
    Object getUserEmailAddress(@NotNull Continuation<? super String> $completion);

    /**
     * Nullable, so callers must handle a missing configuration; the UI configuration below is
     * declared NotNull.
     */
    @Nullable
    CakeOrderConfiguration getCakeOrderConfiguration();

    @NotNull
    CakeOrderUIConfigResponse getCakeOrderUiConfiguration();

    @NotNull
    List<WarehouseModel> getCakeOrderFilteredWarehouseList(@NotNull List<WarehouseModel> warehouses);

    /**
     * Takes the membership data explicitly, unlike placeWarehouseCakeOrder.
     */
    Object placeCakeOrder(@NotNull CakeOrderFormState formState, @NotNull CakeInformation cakeInformation, int warehouseId, @NotNull SharedMembershipData membershipData, @NotNull Continuation<? super Flow<? extends Response<CakeOrderResponse>>> $completion);

    /**
     * Returns an int, not a boolean, computed from the selected date, which may be null, and the
     * current UiState holding the list of AvailableDate.
     */
    int isCookieOrderingDateAndQuantityAvailable(@Nullable String selectedDate, @NotNull UiState<? extends List<AvailableDate>> uiState);

    Object placeWarehouseCakeOrder(@NotNull CakeOrderFormState formState, @NotNull CakeInformation cakeInformation, @NotNull CookieInformation cookieInformation, int warehouseId, @NotNull Continuation<? super Flow<? extends Response<WarehouseOrderResponse>>> $completion);
}
