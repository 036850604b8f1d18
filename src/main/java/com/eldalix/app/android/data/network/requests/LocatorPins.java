/*
 * Fetches warehouse pins for the map, up to 10000 at a time, limited to US or to US and Canada,
 * optionally centred on a point. deriveUrl puts the country, key, region, service and opening-date
 * arguments into the query. parseResponseData maps the "salesLocations" array to Warehouse objects
 * and stores them through the WarehouseDataModifier before delivery. Unlike LocatorGeographic, it
 * applies no executive-hours key, and it always adds the format suffix.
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

public class LocatorPins extends LocatorBase<List<Warehouse>> {
    private static final String PARAM_SEPARATOR = "&";

    private static final String PARAM_KEY_VALUE_SEPARATOR = "=";

    public LocatorPins(@Nullable LatLng locatorPoint, boolean onlyUS,
                       @Nullable List<? extends MapFilter> filters,
                       Response.Listener<List<Warehouse>> listener,
                       Response.ErrorListener errorListener) {
        super(deriveUrl(locatorPoint, onlyUS, filters), listener, errorListener);
    }

    @Override
    List<Warehouse> parseResponseData(NetworkResponse response, Gson gson) {
        // The cast is unchecked; the TypeToken tells Gson to build WarehouseDto elements.
        List<Warehouse> warehouses = WarehouseDtoMapperKt.toWarehouses(
                (List<WarehouseDto>) gson.fromJson(WarehouseExt.getJsonArrayFromNetworkResponse(response, "salesLocations"), new TypeToken<List<WarehouseDto>>() {
                                }.getType()));
        getWarehouseDataModifier().update(warehouses);
        return warehouses;
    }


    /**
     * With onlyUS false and a null point, the URL becomes base +
     * ".json?compressL10n=true&limit=10000&country=US&country=CA", followed by the key if needed,
     * then region, service and opening-date arguments.
     */
    public static String deriveUrl(@Nullable LatLng locatorPoint, boolean onlyUS, @Nullable List<? extends MapFilter> filters) {
        String url = getBaseURL();
        url += Keys.FORMAT;
        url += "?";
        url += LocatorBase.Keys.COMPRESS;
        url += PARAM_SEPARATOR;
        url += Keys.LIMIT + PARAM_KEY_VALUE_SEPARATOR + LocatorBase.Values.MAX_WHS_LIMIT;
        url += getCountryArgument(onlyUS);

        // Coordinates are optional here; without them the query covers the whole country set.
        if (locatorPoint != null) {
            url += PARAM_SEPARATOR;
            url += Keys.LATITUDE + PARAM_KEY_VALUE_SEPARATOR + round(locatorPoint.latitude, COORDINATE_DECIMALS);
            url += PARAM_SEPARATOR;
            url += Keys.LONGITUDE + PARAM_KEY_VALUE_SEPARATOR + round(locatorPoint.longitude, COORDINATE_DECIMALS);
        }

        if (LocatorUtil.notCallingWarehouseLocatorAPI(appConfigManager())) {
            url = url + PARAM_SEPARATOR + getKeyArgument();
        }

        // Region comes before service, the reverse of LocatorGeographic; both start with "&", so
        // the order only changes the URL text.
        url += getRegionUrlArgument(filters);
        url += getServiceUrlArgument(filters);
        url += getFutureOpeningArgument();

        return url;
    }

    /**
     * False repeats the country parameter to add CA; true, or a null Boolean, gives US alone.
     */
    private static String getCountryArgument(Boolean onlyUS) {
        if (Boolean.FALSE.equals(onlyUS)) {
            return PARAM_SEPARATOR + Keys.COUNTRY + PARAM_KEY_VALUE_SEPARATOR + Values.COUNTRY_US + PARAM_SEPARATOR + Keys.COUNTRY + PARAM_KEY_VALUE_SEPARATOR + Values.COUNTRY_CA;
        } else {
            return PARAM_SEPARATOR + Keys.COUNTRY + PARAM_KEY_VALUE_SEPARATOR + Values.COUNTRY_US;
        }
    }

    /**
     * Any non-empty LocatorUtil header map replaces the base headers entirely.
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
