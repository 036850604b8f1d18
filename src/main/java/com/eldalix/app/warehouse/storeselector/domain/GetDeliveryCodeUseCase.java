/*
 * Domain-facing counterpart of the delivery code repository lookup, with the same zip code and
 * country code inputs and the same Flow result type.
 */
package com.eldalix.app.warehouse.storeselector.domain;

import com.eldalix.app.model.util.Response;
import com.eldalix.app.warehouse.storeselector.data.model.ZipCodeModelItem;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface GetDeliveryCodeUseCase {
    @NotNull
    Flow<Response<List<ZipCodeModelItem>>> isZipCodeValid(@NotNull String zipCode, @NotNull String countryCode);
}
