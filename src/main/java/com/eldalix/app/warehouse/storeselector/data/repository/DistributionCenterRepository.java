/*
 * Declares a refresh of distribution center locations for a zip code and country code, returning a
 * Flow that emits a Response-wrapped DistributionCenterModelDto.
 */
package com.eldalix.app.warehouse.storeselector.data.repository;

import com.eldalix.app.model.util.Response;
import com.eldalix.app.warehouse.storeselector.data.model.DistributionCenterModelDto;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface DistributionCenterRepository {
    @NotNull
    Flow<Response<DistributionCenterModelDto>> updateDistributionCenterLocations(@NotNull String zipCode, @NotNull String countryCode);
}
