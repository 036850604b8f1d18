/*
 * Requests the locator's pin list with a large limit and a reduced field list, adding the country,
 * the coordinates and the filters only when they are given. parseResponseData turns the
 * "warehouses" array into Warehouse objects; caching, tagging and the timeout come from
 * LocatorBase.
 */
package com.eldalix.app.android.webservices.requests;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.eldalix.app.android.findastore.map.filter.MapFilter;
import com.eldalix.app.android.utils.MathUtils;
import com.eldalix.app.android.warehouses.Warehouse;
import com.google.android.gms.maps.model.LatLng;
import com.raizlabs.android.parser.ParserHolder;

import java.util.ArrayList;
import java.util.List;

public class LocatorPins extends LocatorBase<List<Warehouse>> {
    private static final String PARAM_KEY_VALUE_SEPARATOR = "=";
    private static final String PARAM_SEPARATOR = "&";

    /**
     * Requests warehouse pins, optionally around a location
     * @param location
     * @param successListener
     * @param errorListener
     */
    public LocatorPins(@Nullable LatLng location, boolean payloadReduce,
                       @Nullable List<MapFilter> filterList,
                       Response.Listener<List<Warehouse>> successListener,
                       Response.ErrorListener errorListener) {
        super(deriveUrl(location, payloadReduce, filterList), successListener, errorListener);
    }

    /**
     * Example with a null location, payloadReduce false and no filters: base +
     * ".json?compressL10n=true&limit=10000&fields=..." + "&" + key argument + "&openingDate=...".
     * Region filters come before service filters here, the reverse of the order LocatorGeographic
     * uses.
     */
    public static String deriveUrl(@Nullable LatLng location, boolean payloadReduce,
                                      @Nullable List<MapFilter> filterList) {
        String endPoint = getBaseURL() + Keys.FORMAT;
        endPoint += "?" + Keys.COMPRESS;
        endPoint += "&" + Keys.LIMIT + "=" + Values.MAX_WHS_LIMIT;
        endPoint += "&" + Keys.FIELDS + "="+ Values.PARTIAL_PAYLOAD_FIELDS;
        // payloadReduce adds country=US, which limits the pins to that country.
        if (payloadReduce) {
            endPoint += "&" + Keys.COUNTRY + "=" + Values.COUNTRY_US;
        }
        // The coordinates are added only for a non-null location; without them the URL has no
        // location arguments.
        if (location != null) {
            endPoint += "&" + Keys.LATITUDE + "=" + MathUtils.round(location.latitude, COORDINATE_DECIMALS);
            endPoint += "&" + Keys.LONGITUDE + "=" + MathUtils.round(location.longitude, COORDINATE_DECIMALS);
        }
        endPoint += "&" + getKeyArgument();
        endPoint += getRegionUrlArgument(filterList);
        endPoint += getServiceUrlArgument(filterList);
        endPoint += getFutureOpeningArgument();
        return endPoint;
    }

    /**
     * Parses every entry in order, and unlike LocatorGeographic writes no per-warehouse cache
     * entries, so only the whole pin response is cached, through LocatorBase.
     */
    @Override
    List<Warehouse> parseResponseData(NetworkResponse response) {
        JSONObject root = (JSONObject) JSON.parse(response.data);
        JSONArray results = root.getJSONArray("warehouses");
        //Extract them one by one
        List<Warehouse> warehouseList = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            //Parse warehouse
            Warehouse warehouse_ = ParserHolder.parse(Warehouse.class, results.getJSONObject(i));
            warehouseList.add(warehouse_);
        }
        return warehouseList;
    }

}
