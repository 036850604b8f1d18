/*
 * Declares the data calls for warehouse inventory lookups as Kotlin suspend functions seen from
 * Java. Each takes a trailing Continuation and returns Object, which holds either the result or
 * the coroutine suspension marker. The item and nearby fetches emit DTOs wrapped in Response. The
 * three config fetches emit their model objects directly.
 */
package com.eldalix.app.warehouse.warehouseioh.data.repository;

import com.eldalix.app.model.util.Response;
import com.eldalix.app.warehouse.warehouseioh.data.model.BffIOHNearByResponseDto;
import com.eldalix.app.warehouse.warehouseioh.data.model.BffIOHNearByWarehouseResponseDto;
import com.eldalix.app.warehouse.warehouseioh.data.model.BffIOHResponseDto;
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHHidePriceList;
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHPDPImageDisclaimerMessage;
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHTextContentConfig;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BFFIOHRepository {
    /**
     * Every string here is non-null, so a caller with no sort preference must still pass a value;
     * the host comes from the caller rather than being looked up inside the call.
     */
    Object fetchItemByDescription(@NotNull String itemNumber, @NotNull String sortKey, @NotNull String zipCode, @NotNull String sortField, @NotNull String sortOrder, @NotNull String host, boolean isPostBFFCall, @NotNull Continuation<? super Flow<? extends Response<BffIOHResponseDto>>> $completion);

    Object fetchIOHTextContentConfig(@NotNull Continuation<? super Flow<IOHTextContentConfig>> $completion);

    Object fetchIOHHidePriceList(@NotNull Continuation<? super Flow<IOHHidePriceList>> $completion);

    Object fetchImageDisclaimerMessage(@NotNull Continuation<? super Flow<IOHPDPImageDisclaimerMessage>> $completion);

    /**
     * Unlike the other fetches, every input is nullable, including the coordinates as boxed
     * Doubles, so the call can be made without a business center or a location.
     */
    Object fetchNearByItems(@Nullable String businessCenterNumber, @Nullable String distance, @Nullable Double latitude, @Nullable Double longitude, @Nullable String host, @NotNull Continuation<? super Flow<? extends Response<BffIOHNearByResponseDto>>> $completion);

    /**
     * warehousesList is a single string rather than a List, so callers must combine several
     * warehouse identifiers into one value before calling.
     */
    Object fetchNearByWarehouseItems(@NotNull String businessCenterNumber, @NotNull String itemNumber, @NotNull String warehousesList, @NotNull String sortField, @NotNull String sortOrder, @NotNull String distance, @NotNull String host, @NotNull Continuation<? super Flow<? extends Response<BffIOHNearByWarehouseResponseDto>>> $completion);
}
