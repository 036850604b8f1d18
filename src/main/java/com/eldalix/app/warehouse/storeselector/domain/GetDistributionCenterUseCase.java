/*
 * Suspend refresh of distribution center locations for a zip code and country code that completes
 * with Unit. Seen from Java, it takes a Continuation and returns either Unit or the coroutine
 * suspension marker.
 */
package com.eldalix.app.warehouse.storeselector.domain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetDistributionCenterUseCase {
    Object updateDistributionCenterLocations(@NotNull String zipCode, @NotNull String countryCode, @NotNull Continuation<? super Unit> continuation);
}
