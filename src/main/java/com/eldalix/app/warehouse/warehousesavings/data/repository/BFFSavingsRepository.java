/*
 * Repository contract for savings data, with its operations exposed as Kotlin suspend functions
 * seen from Java: each takes a Continuation and returns Object, which is either the result flow or
 * the coroutine suspension marker.
 */
package com.eldalix.app.warehouse.warehousesavings.data.repository;

import com.eldalix.app.model.util.Response;
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHHidePriceList;
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHPDPImageDisclaimerMessage;
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHTextContentConfig;
import com.eldalix.app.warehouse.warehousesavings.data.model.BffIOHSavingResponseDto;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BFFSavingsRepository {

  Object fetchIOHTextContentConfig(@NotNull Continuation<? super Flow<IOHTextContentConfig>> continuation);

  Object fetchIOHHidePriceList(@NotNull Continuation<? super Flow<IOHHidePriceList>> continuation);

  Object fetchImageDisclaimerMessage(@NotNull Continuation<? super Flow<IOHPDPImageDisclaimerMessage>> continuation);

  /**
   * This is the only operation that takes an argument, and its flow emits Response wrappers around
   * the savings DTO rather than bare values.
   */
  Object fetchBffSavingsData(@NotNull String warehouseNumber, @NotNull Continuation<? super Flow<? extends Response<BffIOHSavingResponseDto>>> continuation);
}
