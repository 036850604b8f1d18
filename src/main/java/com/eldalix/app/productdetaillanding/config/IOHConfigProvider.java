/*
 * Declares the read side of a configuration source: a flow that signals updates, many getters that
 * are marked nullable so callers must handle a missing value, and one suspending host lookup keyed
 * by a country code.
 */
package com.eldalix.app.productdetaillanding.config;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IOHConfigProvider {
  /**
   * Flow to observe config updates
   */
  @NotNull
  Flow<Boolean> getConfigUpdatedFlow();

  @Nullable
  String getMaxWhCount();

  @Nullable
  Integer getRelevance();

  @Nullable
  String getSortField();

  @Nullable
  String getSortDirection();

  @Nullable
  String getWhmod();

  @Nullable
  String getSearchByItemUrl();

  @Nullable
  String getSearchByNearbyUrl();

  @Nullable
  Integer getCacheDuration();

  @Nullable
  List<String> getFsaTermsSearch();

  @Nullable
  Integer getSavingsCompanyNumber();

  @Nullable
  Integer getSavingLimit();

  @Nullable
  List<String> getSavingsInventoryStatues();

  @Nullable
  Integer getMaxIOHTextSearchLength();

  @Nullable
  String getWhiteList();

  @Nullable
  ConfigWarehouseUrlItem getWarehouseLocatorUrl();

  @Nullable
  String getSavingByWarehouseUrl();

  @Nullable
  String getOrderCakeUrl();

  @Nullable
  String getOrderCalendarUrl();

  /**
   * The one getter returning a primitive, so it always yields a number and has no null case to
   * handle.
   */
  long getBarcodeErrorMessageTimeLimit();

  /**
   * Seen from Java this is a Kotlin suspend function: the caller passes a Continuation and gets
   * back either the String result or the coroutine suspension marker.
   */
  @Nullable
  Object getBffIOHHost(@NotNull String isoCountry, @NotNull Continuation<? super String> continuation);
}
