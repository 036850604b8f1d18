package com.eldalix.app.android.webservices.requests;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.eldalix.app.android.findastore.map.filter.MapFilter;
import com.eldalix.app.android.utils.MathUtils;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.webservices.VolleyManager;
import com.google.android.gms.maps.model.LatLng;
import com.raizlabs.android.parser.ParserHolder;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Geographic/By location call to locator
 */
public class LocatorGeographic extends LocatorBase<List<Warehouse>> {

    /**
     * Maximum number of warehouses asked for in one geographic call.
     */
    public static int LIMIT_WAREHOUSE_NUMBER = 20;

    /**
     * Constructor
     *
     * @param location         start point around which the warehouses will be looked for.
     * @param successListener  success Listener, called through
     *                         {@link Response.Listener#onResponse(Object)}
     *                         when the call succeeded.
     * @param errorListener    errorListener, called when the call fails.
     */
    public LocatorGeographic(LatLng location, @Nullable List<MapFilter> filterList,
                             Response.Listener<List<Warehouse>> successListener,
                             Response.ErrorListener errorListener) {
        // The URL is fixed at construction; location must not be null, since deriveUrl reads its
        // fields.
        super(deriveUrl(location, filterList), successListener, errorListener);

    }

    /**
     * Builds the locator url for warehouses around the given location
     *
     * @param location location to search from
     * @return the request url
     */
    public static String deriveUrl(LatLng location, @Nullable List<MapFilter> filterList) {
        // Result shape: base + ".json?latitude=…&longitude=…&compressL10n=true&limit=20&" + key
        // argument, then the service and region filter arguments.
        String endPoint = getBaseURL() + Keys.FORMAT;
        //Add params
        endPoint += "?" + Keys.LATITUDE + "=" + MathUtils.round(location.latitude, COORDINATE_DECIMALS);
        endPoint += "&" + Keys.LONGITUDE + "=" + MathUtils.round(location.longitude, COORDINATE_DECIMALS);
        endPoint += "&" + Keys.COMPRESS;
        endPoint += "&" + Keys.LIMIT + "=" + LIMIT_WAREHOUSE_NUMBER;
        endPoint += "&" + getKeyArgument();
        endPoint += getServiceUrlArgument(filterList);
        endPoint += getRegionUrlArgument(filterList);
        return endPoint;

    }


    @Override
    List<Warehouse> parseResponseData(NetworkResponse response) {
        JSONObject root = (JSONObject) JSON.parse(response.data);
        // An empty "warehouses" array yields an empty list and no cache writes.
        JSONArray results = root.getJSONArray("warehouses");
        //Extract them one by one
        List<Warehouse> warehouseList = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            //Parse warehouse
            Warehouse warehouse_ = ParserHolder.parse(Warehouse.class, results.getJSONObject(i));
            warehouseList.add(warehouse_);

            //Store in the warehouse call cache for quick access
            Cache.Entry cacheEntry = createCacheEntry(response);
            String endPoint = LocatorSingle.deriveUrl(warehouse_.getNumber());
            String jsonString = "{\"warehouse\":" + results.getString(i) + "}";
            cacheEntry.data = jsonString.getBytes(Charset.forName("UTF-8"));
            VolleyManager.getSharedInstance().getRequestQueue().getCache().put(endPoint, cacheEntry);
        }
        return warehouseList;
    }
}
