/*
 * Declares the contract for warehouse helper operations: building query parameter maps, request
 * headers and URLs for warehouse lookups and searches, resolving an event endpoint, parsing
 * membership data into a pair, formatting exceptions, rounding, extracting featured services from
 * warehouse JSON, reporting errors, filtering warehouses by an order location and producing a
 * config object. Callers depend only on these signatures and their nullability annotations.
 */
package com.eldalix.app.warehouse.warehousemain.util;

import com.eldalix.app.model.warehouse.FeaturedService;
import com.eldalix.app.model.warehouse.FilterModel;
import com.eldalix.app.model.warehouse.WarehouseModel;
import com.eldalix.app.warehouse.warehousemain.data.model.ConfigWarehouseUrlItem;
import com.eldalix.app.warehouse.warehousemain.data.model.WarehouseOrderLocation;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WarehouseUtil {

	@NotNull
	Map<String, String> getQueryParamToGetWarehouseDetails(@NotNull ConfigWarehouseUrlItem config);

	@NotNull
	Map<String, String> getRequestHeaders(@Nullable String userAgentDeviceCacheKey, @Nullable String authHeader, @Nullable String membershipData);

	@NotNull String buildURL(@NotNull String baseURL, @NotNull Map<String, String> queryParams);

	@NotNull String getQueryParamForSearch(@NotNull ConfigWarehouseUrlItem config, @NotNull LatLng latLng, @Nullable List<FilterModel> filterModelList, boolean isLoadMoreCall);

	/**
	 * The endpoint result is nullable, so callers must handle a missing endpoint.
	 */
	@Nullable
	String getWarehouseEventEndpoint(@NotNull String appLocale, @NotNull Locale locale, @NotNull String country);

	@NotNull
	Pair<String, String> parseMembershipData(@NotNull String membershipData);

	@NotNull
	String getExceptionMsg(@NotNull Exception throwable);

	double round(double value, int decimals);

	@NotNull
	List<FeaturedService> fetchFeatureServices(@NotNull String warehouseJson);

	@NotNull
	String buildGetLocatorPinsQueryParams(@NotNull ConfigWarehouseUrlItem config, boolean calledDuringAppResume, @Nullable LatLng latLng);

	void captureFirebaseMessage(@NotNull String exceptionMessage, @Nullable String membershipData, @NotNull String paginationDetets);

	/**
	 * The order location argument may be null, but the returned list is never null.
	 */
	@NotNull
	public List<WarehouseModel> getWarehouseOrderFilteredWarehouseList(@NotNull List<WarehouseModel> warehouses, @Nullable WarehouseOrderLocation warehouseOrderLocationData);


	@NotNull ConfigWarehouseUrlItem getWarehouseConfigObject(@Nullable String countryCode, @NotNull String seoUrl);
}
