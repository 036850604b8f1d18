/*
 * Declares the lookup for a zip code and country code pair, returning a Flow that emits
 * Response-wrapped lists of ZipCodeModelItem.
 */
package com.eldalix.app.warehouse.storeselector.data.repository;

import com.eldalix.app.model.util.Response;
import com.eldalix.app.warehouse.storeselector.data.model.ZipCodeModelItem;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface DeliveryCodeRepository {
    @NotNull
    Flow<Response<List<ZipCodeModelItem>>> isZipCodeValid(@NotNull String zipCode, @NotNull String countryCode);
}
