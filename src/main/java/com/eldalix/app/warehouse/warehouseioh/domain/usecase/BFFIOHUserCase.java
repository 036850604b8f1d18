/*
 * Declares the use-case operations the IOH screens call for item lookups, nearby stock,
 * disclaimers, price hiding and text content. Methods whose last parameter is a Continuation are
 * Kotlin suspend functions as Java sees them. Their declared return is Object because a call may
 * return a suspension marker instead of a result, and the real result type is the Continuation's
 * type argument. getErrorMessageTimeLimit, onBffException and resetFlags are ordinary blocking
 * calls.
 */
package com.eldalix.app.warehouse.warehouseioh.domain.usecase;

import com.eldalix.app.model.util.Response;
import com.eldalix.app.warehouse.warehouseioh.data.model.BffIOHResponseDto;
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHTextContentConfig;
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem;
import com.eldalix.app.warehouse.warehouseioh.data.model.NearByInventoryItem;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BFFIOHUserCase {
   Object fetchItemByDescription(@NotNull String description, @NotNull String warehouseNumber, @NotNull String deviceType, @NotNull String language, @NotNull String currency, @NotNull String country, boolean liveCameraScan, @NotNull Continuation<? super List<InventoryOHItem>> continuation);

   /**
    * Unlike the description search, this takes no country and yields a Flow of Response wrappers,
    * so success and failure arrive as emitted values rather than as one list.
    */
   Object fetchItemDetailsByItemNumber(@NotNull String itemNumber, @NotNull String warehouseNumber, @NotNull String deviceType, @NotNull String language, @NotNull String currency, boolean liveCameraScan, @NotNull Continuation<? super Flow<? extends Response<BffIOHResponseDto>>> continuation);

   Object fetchDepartmentDisclaimerMessage(@Nullable String department, @NotNull Continuation<? super String> continuation);

   Object fetchDefaultDisclaimerMessage(@NotNull Continuation<? super String> continuation);

   /**
    * Every argument here may be null, whereas fetchNearbyWarehouseItems requires all of its
    * arguments and takes the coordinates as strings instead of Double.
    */
   Object fetchNearbyItems(@Nullable String itemNumber, @Nullable String warehouseNumber, @Nullable Double latitude, @Nullable Double longitude, @Nullable String language, @NotNull Continuation<? super List<NearByInventoryItem>> continuation);

   Object fetchNearbyWarehouseItems(@NotNull String itemNumber, @NotNull String warehouseNumber, @NotNull String latitude, @NotNull String longitude, @NotNull String deviceType, @NotNull String language, @NotNull String currency, @NotNull Continuation<? super List<NearByInventoryItem>> continuation);

   /**
    * Both price-hiding checks accept a null department number and category.
    */
   Object hideAllPrices(@Nullable String departmentNumber, @Nullable String category, @NotNull Continuation<? super Boolean> continuation);

   Object hideCouponPrices(@Nullable String departmentNumber, @Nullable String category, @NotNull Continuation<? super Boolean> continuation);

   /**
    * Both this result and onBffException are MutableStateFlow, so any holder can both read the
    * current value and overwrite it.
    */
   Object iohTextContent(@NotNull Continuation<? super MutableStateFlow<IOHTextContentConfig>> continuation);

   long getErrorMessageTimeLimit();

   @NotNull
   MutableStateFlow<Boolean> onBffException();

   void resetFlags();
}
