/*
 * Abstract base for warehouse locator GET requests. The constructor replaces null listeners with
 * no-ops, sets a single-attempt timeout policy and applies the WAREHOUSE tag. Subclasses build
 * their URLs with the static helpers, which read the locator service settings from the current
 * config and fall back to fixed values, and they turn the body into data through
 * parseResponseData. parseNetworkResponse stores each result with its own 24-hour cache entry,
 * whatever cache headers the server sends.
 */
package com.eldalix.app.android.webservices.requests;

import com.alibaba.fastjson.JSONException;
import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.eldalix.app.android.config.AppConfig;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.findastore.map.filter.MapFilter;
import com.eldalix.app.android.utils.DateUtils;
import com.eldalix.app.android.webservices.VolleyManager;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base class for calls on locator
 */
public abstract class LocatorBase<T> extends JsonRequest<T> {
    /**
     * Number of decimal places that subclasses pass to MathUtils.round when putting coordinates
     * into a URL.
     */
    static protected int COORDINATE_DECIMALS = 3;
    /**
     * Days ahead passed to DateUtils.addDays for the openingDate argument.
     */
    private static int FUTURE_OPENING_DAYS = 30;
    /**
     * Lifetime of every locator cache entry; it sets both the soft and the hard expiry.
     */
    private static int mCacheTTLHours = 24;
    // A stalled server fails the request after this long instead of holding a dispatcher thread.
    private static final int TIMEOUT_MS = 15000;

    /**
     * Turns a response body into T; a fastjson JSONException thrown here is converted into a
     * ParseError by parseNetworkResponse.
     */
    abstract T parseResponseData(NetworkResponse response);

    public LocatorBase(String url, Response.Listener<T> listener, Response.ErrorListener errorListener){
        // Null listeners are replaced with no-ops so requests can be fired without callbacks.
        super(Method.GET, url, null,
                listener == null ? new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        //Just a stub to run the request
                    }
                } : listener,
                errorListener == null ? new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //Just a stub to run the request
                    }
                } : errorListener);
        // -1 retries means a failure is never retried; a stalled server fails the request after TIMEOUT_MS.
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, -1, 0));
        // The WAREHOUSE tag lets cancelRequests(REQUEST_TAG.WAREHOUSE) cancel every request built
        // on this base.
        setTag(VolleyManager.REQUEST_TAG.WAREHOUSE);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(parseResponseData(response), createCacheEntry(response));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Sets ttl and softTtl to the same time, so an entry is served from cache until it expires and
     * is then refetched, never refreshed in the background. Example: at now = T, expire = T +
     * 86,400,000 ms. The product is computed in int, so it stays correct only up to 596 hours.
     */
    protected Cache.Entry createCacheEntry(NetworkResponse response) {
        long now = System.currentTimeMillis();

        // 3600000 ms per hour
        long expire = now + 3600000 * mCacheTTLHours;

        Cache.Entry cacheEntry = new Cache.Entry();
        cacheEntry.data = response.data;
        cacheEntry.etag = response.headers.get(VolleyManager.KEY_ETAG);
        cacheEntry.softTtl = expire;
        cacheEntry.ttl = expire;
        String headerValue = response.headers.get("Date");
        cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        cacheEntry.responseHeaders = response.headers;
        return cacheEntry;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<String, String>();
        // Sends the default locale in hyphen form, e.g. en_US becomes "en-US".
        headers.put("Accept-Language", Locale.getDefault().toString().replace("_", "-"));
        return headers;
    }


    /**
     * True only when a current config exists and it defines a locator service.
     */
    private static boolean hasValidLocatorServiceObject() {
        AppConfig currentConfig = ConfigManager.getInstance().getCurrentAppConfig();
        return currentConfig != null && currentConfig.getWarehouseLocatorService() != null;
    }

    /**
     * Gets the base url for locator from config
     *
     * @return locator service url or hard coded if none is provided
     */
    protected static String getBaseURL() {
        // The config URL is used when present; otherwise a fixed locator URL is returned.
        return hasValidLocatorServiceObject() ?
                ConfigManager.getInstance().getCurrentAppConfig().getWarehouseLocatorService().getUrl() :
                "https://api.retailer.example/warehouseLocatorMobile/v1/warehouses";
    }

    /**
     * Gets the start url argument form config
     * @return url start argument param
     */
    protected static String getKeyArgument() {
        // The result is a complete key=value pair; subclasses put "&" in front of it.
        return hasValidLocatorServiceObject() ?
                ConfigManager.getInstance().getCurrentAppConfig().getWarehouseLocatorService().getKeyArgument() :
                "client_id=YOUR_CLIENT_ID";
    }

    /**
     * Collects filters of type "service" under the "filters" key; region filters use "region" for
     * both the type and the key.
     */
    protected static String getServiceUrlArgument(List<MapFilter> filterList) {
        return getFilterUrlArgument(filterList, Keys.FILTERS, "service");
    }

    protected static String getRegionUrlArgument(List<MapFilter> filterList) {
        return getFilterUrlArgument(filterList, Keys.REGION, Keys.REGION);
    }

    /**
     * Produces "&openingDate=" followed by the date returned by
     * DateUtils.addDays(FUTURE_OPENING_DAYS).
     */
    protected static String getFutureOpeningArgument() {
        return "&" + Keys.OPENING_DATE + "=" + DateUtils.addDays(FUTURE_OPENING_DAYS);
    }

    /**
     * Joins the keys of the matching filters into one argument. Example: filters [service A,
     * region R, service B] with type "service" give "&filters=A,B". A null list, an empty list or
     * no match gives "", so callers can always append the result.
     */
    private static String getFilterUrlArgument(List<MapFilter> filterList, String filterKeyArgument, String FilterArgument) {
        String filterList_ = "";
        if (filterList != null && filterList.size() > 0) {
            for (MapFilter f : filterList) {
                if (f.getType().equals(FilterArgument)) {
                    if (filterList_.equals("")) {
                        filterList_ += "&" + filterKeyArgument + "=" + f.getKey();
                    } else {
                        filterList_ += "," + f.getKey();
                    }
                }
            }
        }
        return filterList_;
    }

    /**
     * Keys used in the request
     */
    protected static class Keys {
        static final String LATITUDE = "latitude";
        static final String LONGITUDE = "longitude";
        /**
         * COMPRESS is already a complete key=value pair and FORMAT is a path suffix; the other
         * entries are bare parameter names.
         */
        static final String COMPRESS = "compressL10n=true";
        static final String LIMIT = "limit";
        static final String FIELDS = "fields";
        static final String COUNTRY = "country";
        static final String FILTERS = "filters";
        static final String FORMAT = ".json";
        static final String REGION = "region";
        static final String OPENING_DATE = "openingDate";
    }

    protected static class Values {
        /**
         * Used by LocatorPins as the limit, so a single response returns all pins.
         */
        static final String MAX_WHS_LIMIT = "10000";
        static final String COUNTRY_US = "US";
        /**
         * Field list that LocatorPins always requests, which keeps only coordinates, id, name and
         * opening date in each warehouse.
         */
        static final String PARTIAL_PAYLOAD_FIELDS = "warehouses.address.latitude,warehouses.address.longitude,warehouses.warehouseId," +
        "warehouses.name,warehouses.openingDate";
    }
}
