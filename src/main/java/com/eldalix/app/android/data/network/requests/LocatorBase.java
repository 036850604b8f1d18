/*
 * Base for GET requests to a warehouse locator API. Subclasses build their URL from the static
 * helpers here (base URL, key argument, filter and opening-date arguments, coordinate rounding)
 * and implement parseResponseData. parseNetworkResponse passes each response plus a Gson to
 * parseResponseData and caches the result for a fixed 24 hours. Every dependency comes from the
 * Hilt singleton component through an entry point reached via FlowManager's context, so
 * FlowManager must hold a context before any URL is built or any reply is parsed.
 */
package com.eldalix.app.android.data.network.requests;

import androidx.collection.ArrayMap;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.eldalix.app.android.data.appconfig.AppConfigManager;
import com.eldalix.app.android.data.warehouse.WarehouseDataModifier;
import com.eldalix.app.android.ui.findastore.map.filter.MapFilter;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.raizlabs.android.dbflow.config.FlowManager;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class LocatorBase<T> extends JsonRequest<T> {

    /**
     * Decimal places that subclasses keep when putting coordinates in URLs; 3 places of latitude
     * is roughly 111 m.
     */
    protected static int COORDINATE_DECIMALS = 3;
    /**
     * Read on every createCacheEntry call, so a change affects only entries created afterwards.
     */
    private static int mCacheTTLHours = 24;
    /**
     * How many days ahead of today getFutureOpeningArgument asks DateUtil for.
     */
    private static int FUTURE_OPENING_DAYS = 30;
    // A stalled server fails the request after this long instead of holding a dispatcher thread.
    private static final int TIMEOUT_MS = 15000;

    /**
     * Null listeners are swapped for no-op lambdas so delivery never calls null. The retry policy
     * allows no retries: the first timeout or failure goes straight to the error listener.
     */
    protected LocatorBase(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, url, null, listener == null ? response -> {
        } : listener, errorListener == null ? error -> {
        } : errorListener);
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, -1, 0.0f));
        // A shared tag, so all requests built with this constructor can be cancelled together
        // through the queue's cancelAll.
        setTag("WarehouseRequest");
    }

    /**
     * Same as the constructor above, but the caller chooses the tag.
     */
    protected LocatorBase(String url, String tag, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, url, null, listener == null ? response -> {
        } : listener, errorListener == null ? error -> {
        } : errorListener);
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, -1, 0.0f));
        setTag(tag);
    }

    protected static AppConfigManager appConfigManager() {
        HiltEntryPoint hiltEntryPoint = getHiltEntryPoint();
        return hiltEntryPoint.appConfigManager();
    }

    /**
     * Tries the sales locator URL, then the warehouse locator URL, then the built-in default. An
     * empty string means "not configured"; a null from either getter would throw on isEmpty.
     */
    protected static String getBaseURL() {
        String baseURL = appConfigManager().getNavigationItemUrlFromWarehouseSalesLocatorApi();

        if (baseURL.isEmpty()) {
            baseURL = appConfigManager().getNavigationItemUrlFromWarehouseLocatorApi();
        }
        if (baseURL.isEmpty()) {
            baseURL = "https://api.store-locator.example/warehouseLocatorMobile/v1/warehouses";
        }
        return baseURL;
    }

    /**
     * Joins the keys of filters whose type equals the given type into one query argument. For
     * example, service filters with keys gas and tire and param "filters" give
     * "&filters=gas,tire". A null list, an empty list or no match gives "".
     */
    private static String getFilterUrlArgument(List<? extends MapFilter> filters, String type, String param) {
        StringBuilder argument = new StringBuilder();

        if (filters != null && !filters.isEmpty()) {
            for (MapFilter filter : filters) {
                if (filter.getType().equals(type)) {
                    // The first match opens the argument with "&" and the parameter name; later
                    // matches add ",key".
                    if (argument.toString().isEmpty()) {
                        argument.append("&").append(param).append("=").append(filter.getKey());
                    } else {
                        argument.append(",").append(filter.getKey());
                    }
                }
            }
        }
        return argument.toString();
    }

    /**
     * Result starts with "&", so it can be appended directly after any other argument.
     */
    protected static String getFutureOpeningArgument() {
        return "&openingDate=" + DateUtil.addDays(FUTURE_OPENING_DAYS);
    }

    /**
     * Going through FlowManager lets static URL helpers reach Hilt without a Context parameter.
     */
    private static HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors
                .fromApplication(FlowManager.getContext().getApplicationContext(), HiltEntryPoint.class);
    }

    /**
     * Same fallback order as getBaseURL. The result is a bare name=value pair, so callers must
     * prepend the "&".
     */
    protected static String getKeyArgument() {
        String keyArgument = appConfigManager().getKeyArgumentFromWarehouseSalesLocatorApi();
        if (keyArgument.isEmpty()) {
            keyArgument = appConfigManager().getKeyArgumentFromWarehouseLocatorApi();
        }
        if (keyArgument.isEmpty()) {
            keyArgument = "client_identifier=YOUR_CLIENT_IDENTIFIER";
        }
        return keyArgument;
    }

    /**
     * Uses region-type filters, e.g. "&region=k1,k2".
     */
    protected static String getRegionUrlArgument(List<? extends MapFilter> filters) {
        return getFilterUrlArgument(filters, "region", Keys.REGION);
    }

    /**
     * Uses service-type filters under the "filters" parameter name.
     */
    protected static String getServiceUrlArgument(List<? extends MapFilter> filters) {
        return getFilterUrlArgument(filters, "service", Keys.FILTERS);
    }

    protected static WarehouseDataModifier getWarehouseDataModifier() {
        HiltEntryPoint hiltEntryPoint = getHiltEntryPoint();
        return hiltEntryPoint.warehouseDataModifier();
    }

    protected static Gson gson() {
        HiltEntryPoint hiltEntryPoint = getHiltEntryPoint();
        return hiltEntryPoint.gson();
    }

    /**
     * BigDecimal.valueOf works from the double's shortest decimal string, and HALF_UP rounds ties
     * away from zero. For example, round(-122.3335, 3) gives -122.334 and round(47.61234, 3) gives
     * 47.612. Negative places return the value unchanged.
     */
    protected static double round(double value, int places) {
        return places >= 0 ? BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue() : value;
    }

    /**
     * Sets ttl and softTtl to the same time, now plus 24 hours, whatever the server's cache
     * headers say. For example, now = 1,000,000 ms expires at 87,400,000 ms. ETag and server date
     * are copied only when headers exist.
     */
    protected Cache.Entry createCacheEntry(NetworkResponse response) {
        long cacheExpiration = System.currentTimeMillis() + (mCacheTTLHours * 60 * 60 * 1000L);
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        if (response.headers != null) {
            entry.etag = response.headers.get("ETag");
        }
        entry.softTtl = cacheExpiration;
        entry.ttl = cacheExpiration;
        if (response.headers != null) {
            entry.serverDate = HttpHeaderParser.parseDateAsEpoch(response.headers.get("Date"));
        }
        entry.responseHeaders = response.headers;
        return entry;
    }

    protected GeneralPreferences getGeneralPreferences() {
        HiltEntryPoint hiltEntryPoint = getHiltEntryPoint();
        return hiltEntryPoint.generalPreferences();
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new ArrayMap<>();
        // Locale.toString gives forms like "en_US"; the replace turns that into "en-US".
        headers.put("Accept-Language", Locale.getDefault().toString().replace("_", "-"));
        headers.put("User-Agent", "device/Android");
        return headers;
    }

    /**
     * Only JsonParseException becomes a ParseError here; any other exception from
     * parseResponseData or the lookups leaves this method.
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(parseResponseData(response, gson()), createCacheEntry(response));
        } catch (JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Package-private, so implementations must live in this package. It runs on Volley's network
     * thread, so subclass side effects such as data updates happen off the main thread.
     */
    abstract T parseResponseData(NetworkResponse response, Gson gson);

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        AppConfigManager appConfigManager();

        GeneralPreferences generalPreferences();

        WarehouseDataModifier warehouseDataModifier();

        Gson gson();
    }

    /**
     * Query parameter names, except FORMAT, which is a path suffix, and COMPRESS, which is a
     * complete name=value pair.
     */
    protected static class Keys {
        static final String REGION = "region";
        static final String COUNTRY = "country";
        static final String FILTERS = "filters";
        static final String LATITUDE = "latitude";
        static final String LONGITUDE = "longitude";
        static final String LIMIT = "limit";
        static final String FIELDS = "fields";
        static final String FORMAT = ".json";
        static final String OPENING_DATE = "openingDate";
        static final String COMPRESS = "compressL10n=true";
    }

    /**
     * Fixed query values; PARTIAL_PAYLOAD_FIELDS is a comma-joined list of field paths for a
     * fields argument.
     */
    protected static class Values {
        static final String COUNTRY_US = "US";
        static final String COUNTRY_CA = "CA";
        static final String MAX_WHS_LIMIT = "10000";
        static final String PARTIAL_PAYLOAD_FIELDS =
                "salesLocations.address.latitude,"
                        + "salesLocations.address.longitude,"
                        + "salesLocations.salesLocationId,"
                        + "salesLocations.name," +
                        "salesLocations.openingDate," +
                        "salesLocations.timeZone";
    }
}
