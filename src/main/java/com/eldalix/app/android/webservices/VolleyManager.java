/*
 * Gives the app one shared entry point for network calls: each convenience method builds a Volley
 * request (a locator request, a Gson request, an image request or a JSON request) and adds it to a
 * single RequestQueue that is created lazily and reused. Because every request goes through that
 * one queue, all of them share its cache, and tags set here let groups of requests be cancelled
 * together through cancelRequests. clearLocatorCacheIfChanged sends a lightweight request and
 * compares the returned Last-Modified value with the one held in GeneralPreferences, purging the
 * whole queue cache when they differ. LocatorGeographic also writes per-warehouse entries into
 * this same cache.
 */
package com.eldalix.app.android.webservices;

import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.config.AppFeatureControl;
import com.eldalix.app.android.config.AppOptionsProvider;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.deptlist.model.DeptListObject;
import com.eldalix.app.android.findastore.map.filter.MapFilter;
import com.eldalix.app.android.findastore.map.filter.MapFilterManager;
import com.eldalix.app.android.ui.warehouse.gas.model.GasPrice;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.searchautopredict.SearchPrediction;
import com.eldalix.app.android.specialevents.model.SpecialEventObject;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseManager;
import com.eldalix.app.android.webservices.requests.CustomRequest;
import com.eldalix.app.android.data.network.requests.GsonRequest;
import com.eldalix.app.android.webservices.requests.LocatorGeographic;
import com.eldalix.app.android.webservices.requests.LocatorLastModified;
import com.eldalix.app.android.webservices.requests.LocatorPins;
import com.eldalix.app.android.webservices.requests.LocatorSingle;
import com.google.android.gms.maps.model.LatLng;
import com.raizlabs.android.coreutils.logging.Logger;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Volley manager
 */

public class VolleyManager {

    private static final String TAG = VolleyManager.class.getSimpleName();
    //Received 404 response when attempting call against wh that is not found
    private static final String WHS_NOT_FOUND_ERROR_CODE = "URI.NOT_FOUND";
    /**
     * HTTP header names used by the request classes: LocatorBase reads ETag when it builds cache
     * entries, LocatorLastModified reads Last-Modified, and CustomRequest puts If-None-Match and
     * Last-Modified into its params.
     */
    public static final String KEY_ETAG = "ETag";
    public static final String KEY_LAST_MODIFIED = "Last-Modified";
    public static final String KEY_IF_NONE_MATCH = "If-None-Match";
    public static final String KEY_IF_MODIFIED_SINCE = "If-Modified-Since";
    public static final String KEY_CACHE_CONTROL = "Cache-Control";

    /**
     * Created eagerly when the class loads; only the RequestQueue inside it is created later, on
     * first use.
     */
    private static final VolleyManager INSTANCE = new VolleyManager();

    /**
     * Each clearLocatorCacheIfChanged call ends in exactly one of these three callbacks, delivered
     * through Volley's response delivery, which by default runs on the main thread.
     */
    public interface LocatorCacheListener {
        void onCacheCleared();
        void onCacheStillValid();
        void onError();
    }

    /**
     * Singleton design
     *
     * @return
     */
    public static VolleyManager getSharedInstance() {
        return INSTANCE;
    }

    //
    // Convenience functions
    //

    /**
     * Calls locator, searching for a Warehouse by warehouse number
     *
     * @param number
     * @param successListener
     * @param errorListener
     */
    public void callLocatorSingle(int number,
                                  @Nullable Response.Listener<Warehouse> successListener,
                                  @Nullable Response.ErrorListener errorListener) {
        final LocatorSingle locatorRequest = new LocatorSingle(number, successListener, errorListener);
        getRequestQueue().add(locatorRequest);
    }

    /**
     * Calls locator, searching for Warehouses around a specified location
     *
     * @param location
     */

    public void callLocatorGeographic(@Nullable LatLng location,
                                      @Nullable Response.Listener<List<Warehouse>> successListener,
                                      @Nullable Response.ErrorListener errorListener) {
        // A null location queues nothing, so neither listener is ever called.
        if (location != null) {
            // The active filters are read when the request is built, so the URL reflects the
            // filters at call time; filters changed later do not affect a request already queued.
            final List<MapFilter> filterList = MapFilterManager.getInstance().getActiveFilters();
            final LocatorGeographic locatorRequest =
                    new LocatorGeographic(location, filterList,
                            successListener, errorListener);
            getRequestQueue().add(locatorRequest);
        }
    }

    /**
     * Unlike callLocatorGeographic, a null location still sends a request, and LocatorPins then
     * leaves the coordinates out of the URL; partialPayload makes LocatorPins add country=US.
     */
    public void callLocatorPins(@Nullable LatLng locationCenterMap, boolean partialPayload,
                                @Nullable Response.Listener<List<Warehouse>> successListener,
                                @Nullable Response.ErrorListener errorListener) {
        final List<MapFilter> filterList = MapFilterManager.getInstance().getActiveFilters();
        final LocatorPins locatorRequest =
                new LocatorPins(locationCenterMap, partialPayload, filterList,
                        successListener, errorListener);
        getRequestQueue().add(locatorRequest);
    }

    /**
     * Fetches the Last-Modified header for the home warehouse and compares it with the stored
     * value. When they are equal, onCacheStillValid is called. When they differ, or no value is
     * stored yet, the cache is purged, the new value is stored and onCacheCleared is called. An
     * error response carrying the not-found code also purges the cache, but leaves the stored
     * value unchanged. Any other error calls onError.
     */
    public void clearLocatorCacheIfChanged(@NonNull LocatorCacheListener cacheListener) {
        int homeWarehouseId = GeneralPreferences.getInstance().getHomeWarehouseNumber();
        // -1 means no home warehouse is set; fall back to warehouse 110
        if (homeWarehouseId == GeneralPreferences.INVALID_WAREHOUSE_NUMBER) {
            homeWarehouseId = 110;
        }
        final LocatorLastModified lastModified =
                new LocatorLastModified(homeWarehouseId, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String storedLastModified = GeneralPreferences.getInstance().getWarehouseLocatorLastModified();
                        // A null stored value, as on the first run, counts as a change. If the
                        // header is missing, response is null and also counts as a change, so null
                        // is stored and the next call purges again. Example: stored "X" and
                        // response "X" take the still-valid branch; stored "X" and response "Y"
                        // purge and then store "Y".
                        if (storedLastModified != null &&
                                storedLastModified.equals(response)) {
                            cacheListener.onCacheStillValid();
                        } else {
                            purgeLocatorCache();
                            GeneralPreferences.getInstance().setWarehouseLocatorLastModified(response);
                            cacheListener.onCacheCleared();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A not-found body for the home warehouse is treated like a data change,
                        // so stale locator entries are dropped even though no new timestamp is
                        // available to store.
                        if (isVolleyErrorRelo(error)) {
                            purgeLocatorCache();
                            cacheListener.onCacheCleared();
                        } else {
                            cacheListener.onError();
                            Logger.e(TAG, "Error processing last modified date.");
                        }
                    }
                });
        getRequestQueue().add(lastModified);
    }

    /**
     * Clears every entry in the queue's cache, not only the locator entries: images and JSON
     * responses go too, as do the per-warehouse entries that LocatorGeographic wrote. It also
     * drops the in-memory home warehouse, so the next read goes to the network.
     */
    private void purgeLocatorCache() {
        getRequestQueue().getCache().clear();
        WarehouseManager.getSharedInstance().invalidateHomeWarehouseInMemory();
        Logger.i(TAG, "Detected locator timestamp change. Volley cache purged.");
    }

    /**
     * Returns true only when the error carries a response body whose text, decoded with the
     * platform default charset and wrapped in a VolleyError's toString, contains
     * WHS_NOT_FOUND_ERROR_CODE. A network failure with no response, or a response with no data,
     * returns false.
     */
    public static boolean isVolleyErrorRelo(VolleyError error) {
        return (error.networkResponse != null && error.networkResponse.data != null &&
                new VolleyError(new String(error.networkResponse.data)).toString().contains(WHS_NOT_FOUND_ERROR_CODE));
    }

    /**
     * Provide autocomplete suggestions for the provided query
     * @param query search query
     * @param successListener
     * @param errorListener
     */
    public void callProductSearchSuggestion(String query,
                                            final Response.Listener<SearchPrediction> successListener,
                                            final Response.ErrorListener errorListener ) {
        // Any pending suggestion request is cancelled first, and Volley does not deliver responses
        // for cancelled requests, so only the latest query can reach the listener. The new request
        // carries the same tag, so the next call cancels it in turn.
        cancelSearchRequests();
        // If the feature control is null, no request is sent and neither listener is called.
        AppFeatureControl appFeatureControl = ConfigManager.getInstance().getCurrentAppConfig().getUserAppFeatureControl();
        if (appFeatureControl != null) {
            // The query text is concatenated directly after the configured typeAhead URL, with
            // nothing added in between.
            String suggestionsUrl = appFeatureControl.getNavigationItemUrl("typeAhead") + query;
            final GsonRequest<SearchPrediction> searchAutoPredictRequest = new GsonRequest<>(suggestionsUrl, SearchPrediction.class,
                    null, successListener, errorListener);
            searchAutoPredictRequest.setTag(VolleyManager.REQUEST_TAG.PRODUCT_SEARCH);
            getRequestQueue().add(searchAutoPredictRequest);
        }
    }

    public void cancelSearchRequests() {
        cancelRequests(VolleyManager.REQUEST_TAG.PRODUCT_SEARCH);
    }

    /**
     * Call service for retrieving events of a warehouse
     *
     * @param warehouseId
     * @param successListener the success listener
     * @param errorListener   the errorListener
     */
    public void callSpecialEventForWarehouse(String warehouseId, Response.Listener<SpecialEventObject> successListener,
                                             Response.ErrorListener errorListener) {
        // The EVENT tag lets cancelRequests(REQUEST_TAG.EVENT) drop pending event lookups.
        GsonRequest<SpecialEventObject> gsonRequest = new GsonRequest<>(getWarehouseEventEndpoint(warehouseId),
                SpecialEventObject.class, null, successListener, errorListener);
        gsonRequest.setTag(VolleyManager.REQUEST_TAG.EVENT);
        getRequestQueue().add(gsonRequest);
    }

    /*
     *
     * Event endpoint for given warehouse id
     */
    private static String getWarehouseEventEndpoint(String warehouseId) {
        // Builds base + "resource/events/" + locale + "/" + id + ".json". The locale is added
        // through Locale.toString, so outside the CA region it becomes "en_US"; for example, id
        // "123" gives base + "resource/events/en_US/123.json". In the CA region the config locale
        // is used instead.
        return AppOptionsProvider.getProvider().getBaseUrl()
                + "resource/events/"
                + (LocaleManager.get().userRegionIsCA() ? LocaleManager.get().getLocaleForConfig() : Locale.US)
                + "/" + warehouseId
                + ".json";
    }

    /*
     * Gas price lookup for the given warehouse; currently does nothing.
     */
    public void callGasPriceForWarehouse(String warehouseId, final Response.Listener<GasPrice> successListener,
                                         Response.ErrorListener errorListener) {
    }

    /*
     * Gas price endpoint for given warehouse id
     */
    private String getGasPriceEndpoint(String warehouseId) {
        AppOptionsProvider.getProvider().getBaseUrl();
        if (LocaleManager.get().userRegionIsCA()) {
            LocaleManager.get().getLocaleForConfig();
        }
        return "https://www.retailer.example/AjaxGetGasPricesService?warehouseid=" + warehouseId;
    }

    /**
     * Method for loading the department list
     * @param successListener
     * @param errorListener
     */
    public void getDeptNavTree(final Response.Listener<DeptListObject[]> successListener,
                               final Response.ErrorListener errorListener) {
        // Loading the department tree also cancels any pending type-ahead suggestion request. The
        // nav tree request itself gets no tag, so it cannot be cancelled through cancelRequests.
        cancelSearchRequests();
        // If the config or its feature control is missing, no request is sent and neither listener
        // is called.
        if (ConfigManager.getInstance() != null && ConfigManager.getInstance().getCurrentAppConfig() != null) {
            AppFeatureControl appFeatureControl = ConfigManager.getInstance().getCurrentAppConfig().getUserAppFeatureControl();
            if (appFeatureControl != null) {
                String navTreeUrl = appFeatureControl.getNavigationItemUrl("navTree");
                GsonRequest<DeptListObject[]> searchAutoPredictRequest = new GsonRequest<>(navTreeUrl,
                        DeptListObject[].class, null, successListener, errorListener);
                getRequestQueue().add(searchAutoPredictRequest);
            }
        }

    }

    /**
     * Call volley to request a Bitmap image
     *
     * @param imageUrl
     * @param successListener
     * @param errorListener
     */
    public void callImage(@Nullable String imageUrl,
                          @Nullable Response.Listener<Bitmap> successListener,
                          @Nullable Response.ErrorListener errorListener) {
        // A null URL queues nothing.
        if (imageUrl != null) {
            // Volley needs non-null listeners to deliver into, so null listeners are replaced with
            // no-ops, and the image is still fetched even when the caller ignores the result.
            final Response.Listener<Bitmap> imageSuccessListener = successListener == null ?
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {
                            //Just a stub to run the request
                        }
                    } : successListener;
            final Response.ErrorListener imageErrorListener = errorListener == null ?
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            //Just a stub to run the request
                        }
                    } : errorListener;
            // A max width and height of 0 tell Volley not to scale the bitmap down, so it is
            // decoded at its full size.
            final ImageRequest imageRequest =
                    new ImageRequest(imageUrl, imageSuccessListener,
                            0, 0, null,
                            null, imageErrorListener);
            // Every image request shares this tag, so cancelRequests(REQUEST_TAG.IMAGE) cancels
            // all pending image loads at once.
            imageRequest.setTag(REQUEST_TAG.IMAGE);
            getRequestQueue().add(imageRequest);
        }
    }

    /**
     * Calls a JSONObject using Volley
     * @param deptUrl
     * @param successListener
     * @param errorListener
     * @param tag
     */
    public void callJsonObject(String deptUrl,
                               Response.Listener<JSONObject> successListener,
                               @Nullable Response.ErrorListener errorListener, String tag) {
        // As in callImage, null listeners become no-ops so the GET still runs.
        final Response.Listener<JSONObject> deptSuccessListener = successListener == null ?
                response -> {
                    //Just a stub to run the request
                } : successListener;
        final Response.ErrorListener deptErrorListener = errorListener == null ?
                error -> {
                    //Just a stub to run the request
                } : errorListener;
        // Plain GET with no body; when tag is null the request is left untagged and cannot be
        // cancelled through cancelRequests.
        final JsonObjectRequest deptRequest = new JsonObjectRequest(Request.Method.GET, deptUrl, null, deptSuccessListener, deptErrorListener);
        if (tag != null) {
            deptRequest.setTag(tag);
        }
        getRequestQueue().add(deptRequest);
    }

    /**
     * Same flow as callJsonObject, but it uses CustomRequest, so the delivered JSONObject also
     * carries the response headers under "headers" and the HTTP status under "statusCode".
     */
    public void getJsonObjectWithHeaders(String deptUrl,
                               Response.Listener<JSONObject> successListener,
                               @Nullable Response.ErrorListener errorListener, String tag) {
        final Response.Listener<JSONObject> deptSuccessListener = successListener == null ?
                response -> {
                    //Just a stub to run the request
                } : successListener;
        final Response.ErrorListener deptErrorListener = errorListener == null ?
                error -> {
                    //Just a stub to run the request
                } : errorListener;
        final CustomRequest deptRequest = new CustomRequest(Request.Method.GET, deptUrl, null, deptSuccessListener, deptErrorListener);
        if (tag != null) {
            deptRequest.setTag(tag);
        }
        getRequestQueue().add(deptRequest);
    }

    /**
     * Convenience call to {@link #callJsonObject(String, Response.Listener, Response.ErrorListener, String)}
     * assuming no tag is needed
     * @param deptUrl
     * @param successListener
     * @param errorListener
     */
    public void callJsonObject(String deptUrl,
                               Response.Listener<JSONObject> successListener,
                               @Nullable Response.ErrorListener errorListener) {
        // Passes a null tag, so the request is never tagged.
        callJsonObject(deptUrl,successListener, errorListener, null);
    }

    //
    // CANCEL
    //

    public void cancelRequests(String tag) {
        // Volley's cancelAll matches tags by reference (==), not equals, so pass the REQUEST_TAG
        // constants themselves, as a string built at runtime with the same text will not match. A
        // null tag makes cancelAll throw IllegalArgumentException.
        getRequestQueue().cancelAll(tag);
    }

    /**
     * Tags for the Volley requests
     * Add more tags to these as needed to customize
     * Requests with a tag can be canceled with {@link #cancelRequests(String)}
     */
    public static class REQUEST_TAG {
        //WarehouseRequest
        public static final String WAREHOUSE = "WarehouseRequest";
        //ProductSearchAutoPredictRequest
        public static final String PRODUCT_SEARCH = "ProductSearchAutoPredictRequest";
        //EventRequest
        public static final String EVENT = "EventRequest";
        //Related to grabbing gas prices for warehouse
        public static final String GASPRICE = "GasPrice";
        // Image Request, this tag will be used for all canceling all image request
        public static final String IMAGE = "ImageRequest";
        // OFFER
        public static final String OFFER = "OffersRequest";
    }


    /**
     * Creates the queue on first call once the application instance exists, and returns the same
     * queue after that. Until then it returns null.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null && CostcoApplication.getInstance() != null) {
            mRequestQueue = Volley.newRequestQueue(CostcoApplication.getInstance());
        }
        return mRequestQueue;
    }

    /**
     * Holds the one queue for the shared instance; it is written only by getRequestQueue.
     */
    private RequestQueue mRequestQueue;
}
