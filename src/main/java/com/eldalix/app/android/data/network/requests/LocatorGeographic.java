/*
 * Fetches up to 20 warehouses near a point. deriveUrl builds the query from rounded coordinates,
 * the optional key, service and region filters, and the opening date. parseResponseData maps the
 * "salesLocations" array to Warehouse objects, applies the executive-hours key to each, and hands
 * the list to the WarehouseDataModifier before Volley delivers it. Headers come from LocatorUtil
 * when it supplies any, otherwise from the base defaults.
 */
package com.eldalix.app.android.data.network.requests;

import androidx.annotation.Nullable;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.eldalix.app.android.ui.findastore.map.filter.MapFilter;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.ui.warehouse.model.WarehouseExt;
import com.eldalix.app.android.util.LocatorUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class LocatorGeographic extends LocatorBase<List<Warehouse>> {
    public static final int LIMIT_WAREHOUSE_NUMBER = 20;
    /**
     * Assigned after super() returns. That is early enough, because it is read only in
     * parseResponseData, which runs after the request is queued.
     */
    private String executiveHoursFilterKey;

    public LocatorGeographic(LatLng validFromLatLng, String executiveHoursKey,
                             @Nullable List<? extends MapFilter> filters,
                             Response.Listener<List<Warehouse>> listener,
                             Response.ErrorListener errorListener) {
        super(deriveUrl(validFromLatLng, filters), listener, errorListener);
        this.executiveHoursFilterKey = executiveHoursKey;
    }

    @Override
    List<Warehouse> parseResponseData(NetworkResponse response, Gson gson) {
        List<Warehouse> warehouses = WarehouseDtoMapperKt.toWarehouses(
                gson.<List<WarehouseDto>>fromJson(
                        WarehouseExt.getJsonArrayFromNetworkResponse(response, "salesLocations"),
                        new TypeToken<List<WarehouseDto>>() {
                        }.getType()));
        // Executive-hours data is set on each warehouse before the list is stored or delivered.
        warehouses.forEach(warehouse -> warehouse.updateExecutiveHoursInformation(executiveHoursFilterKey));
        // Stored data is updated on the network thread before the listener sees the list.
        getWarehouseDataModifier().update(warehouses);
        return warehouses;
    }

    /**
     * A null point returns the bare base URL with no format, key, filters or date. Otherwise,
     * point (47.61234, -122.33351) gives base +
     * ".json?latitude=47.612&longitude=-122.334&compressL10n=true&limit=20", then the key if
     * needed, then service, region and opening-date arguments.
     */
    public static String deriveUrl(LatLng validFromLatLng, @Nullable List<? extends MapFilter> filters) {
        String url = getBaseURL();
        if (validFromLatLng == null) {
            return url;
        }
        url += Keys.FORMAT;
        url += "?";
        url += Keys.LATITUDE + "=" + round(validFromLatLng.latitude, COORDINATE_DECIMALS);
        url += "&";
        url += Keys.LONGITUDE + "=" + round(validFromLatLng.longitude, COORDINATE_DECIMALS);
        url += "&";
        url += LocatorBase.Keys.COMPRESS;
        url += "&";
        url += Keys.LIMIT + "=" + LIMIT_WAREHOUSE_NUMBER;
        // The client key is appended only when LocatorUtil reports that the warehouse locator API
        // is not the target.
        if (LocatorUtil.notCallingWarehouseLocatorAPI(appConfigManager())) {
            url += "&";
            url += getKeyArgument();
        }
        url += getServiceUrlArgument(filters);
        url += getRegionUrlArgument(filters);
        url += getFutureOpeningArgument();
        return url;
    }

    /**
     * Any non-empty LocatorUtil header map replaces the base headers entirely; nothing is merged.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = LocatorUtil.getHeaders(appConfigManager());
        if (!headers.isEmpty()) {
            return headers;
        }
        return super.getHeaders();
    }
}
