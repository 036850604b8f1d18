/*
 * Routes the app's network calls through one Volley request queue that is created on first use and
 * shared by every method here. The warehouse, event and pin lookups first read the queue's cache
 * entry for the request URL and parse it with a Gson obtained through a Hilt entry point. If that
 * entry is missing, expired, empty or unparseable, they enqueue the request instead.
 * clearLocatorCacheIfChanged compares a server timestamp with the one kept in GeneralPreferences
 * and wipes the whole cache when it differs. The search-suggestion calls build query strings from
 * app config and preferences, and tag their requests so cancelRequests can drop stale ones.
 * Configuration, featureFlag and cookieUtil are set only after the constructor returns.
 */
package com.eldalix.app.android.data.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.eldalix.app.android.data.appconfig.AppConfigManager;
import com.eldalix.app.android.data.network.requests.ColchesterHours;
import com.eldalix.app.android.data.network.requests.CustomRequest;
import com.eldalix.app.android.data.network.requests.GsonRequest;
import com.eldalix.app.android.data.network.requests.LocatorGeographic;
import com.eldalix.app.android.data.network.requests.LocatorLastModified;
import com.eldalix.app.android.data.network.requests.LocatorPins;
import com.eldalix.app.android.data.network.requests.LocatorSingle;
import com.eldalix.app.android.data.network.requests.SpecialEvents;
import com.eldalix.app.android.data.network.requests.WarehouseCacheDto;
import com.eldalix.app.android.data.network.requests.WarehouseDtoMapperKt;
import com.eldalix.app.android.data.network.requests.WarehouseListCacheDto;
import com.eldalix.app.android.ui.department.model.DeptList;
import com.eldalix.app.android.ui.findastore.map.filter.MapFilter;
import com.eldalix.app.android.ui.search.autopredict.CatalogSearchPredictionLucidworks;
import com.eldalix.app.android.ui.search.autopredict.SearchPredictionLucidworks;
import com.eldalix.app.android.ui.warehouse.hours.HourSet;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.ui.warehouse.specialevents.model.SpecialEventObject;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.warehouse.warehousemain.data.model.ExeMembershipText;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowManager;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Scoped to the singleton component, so callers that get this class from that component share one
 * request queue and one Random.
 */
@Singleton
public class VolleyManagerImpl implements VolleyManager {

    /**
     * Uses the interface's simple name, so log lines read "VolleyManager" rather than the
     * implementation's name.
     */
    private static final String TAG = VolleyManager.class.getSimpleName();
    /**
     * Substring that isVolleyErrorRelo looks for in an error response body.
     */
    private static final String WHS_NOT_FOUND_ERROR_CODE = "URI.NOT_FOUND";

    /**
     * Field-injected after construction, as VolleyManagerImpl_Factory.get shows, so this is still
     * null while the constructor runs.
     */
    @Inject
    Configuration configuration;

    @Inject
    FeatureFlag featureFlag;

    @Inject
    CookieUtil cookieUtil;

    /**
     * Always read through getRequestQueue, which creates the queue on first call.
     */
    private RequestQueue mRequestQueue;
    private final AppConfigManager appConfigManager;
    private final GeneralPreferences generalPreferences;
    private final Context context;

    /**
     * Source of the characters in the per-request query id built by generateRandomString.
     */
    Random rnd = new Random();

    static VolleyManagerImpl instance;

    @Inject
    public VolleyManagerImpl(@ApplicationContext Context context,
                             GeneralPreferences generalPreferences, AppConfigManager appConfigManager) {
        this.context = context;
        this.generalPreferences = generalPreferences;
        this.appConfigManager = appConfigManager;
        // Holds whichever instance was constructed most recently.
        instance = this;
    }

    private String getDeliveryZipCode() {
        return cookieUtil.getDeliveryZipCode();
    }

    /**
     * Looks up the Hilt entry point from FlowManager's application context each time, which lets
     * static code such as gson() reach the singleton Gson without an injected field.
     */
    private static HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(FlowManager.getContext().getApplicationContext(),
                HiltEntryPoint.class);
    }

    protected static Gson gson() {
        return getHiltEntryPoint().gson();
    }

    @NonNull
    @Override
    public RequestQueue getRequestQueue() {

        // Volley.newRequestQueue also starts the queue's cache and network dispatcher threads, so
        // requests added afterwards are processed immediately.
        if (mRequestQueue == null) {

            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }

        return mRequestQueue;
    }
    @Override
    public void getJsonObjectWithHeaders(
            @NonNull String url,
            @NonNull final Listener<JSONObject> listener,
            @Nullable ErrorListener errorListener,
            String tag) {

        // Replaces a null listener with a no-op, so the request always has an error callback.
        if (errorListener == null) {
            errorListener = error -> {
            };
        }

        // Unlike callJsonObject, this builds a CustomRequest and passes it the context. It is a
        // GET with no body.
        Request request = new CustomRequest(context, Request.Method.GET, url, null, listener, errorListener);

        // An untagged request cannot be cancelled later through cancelRequests.
        if (tag != null) {

            request.setTag(tag);

        }

        getRequestQueue().add(request);
    }

    @Override
    public void callJsonObject(@NonNull final String url,
                               @NonNull final Listener<JSONObject> listener,
                               @Nullable ErrorListener errorListener) {
        callJsonObject(url, listener, errorListener, null);
    }

    @Override
    public void callJsonObject(@NonNull final String url,
                               @NonNull final Listener<JSONObject> listener,
                               @Nullable ErrorListener errorListener,
                               String tag) {

        if (errorListener == null) {
            errorListener = error -> {
            };
        }

        // Plain Volley JSON GET with no body and no extra headers.
        Request request = new JsonObjectRequest(Request.Method.GET, url, null,
                listener, errorListener);

        if (tag != null) {
            request.setTag(tag);
        }

        getRequestQueue().add(request);

    }

    private String getWarehouseEventEndpoint(String baseUrl, Locale locale, String whCode) {
        // No separator is added before "resource", so baseUrl must end with "/". For example,
        // "base/", Locale en_US and "W1" give "base/resource/events/en_US/W1.json".
        return baseUrl + "resource/events/" + locale + "/" + whCode + ".json";
    }

    @Override
    public void callSpecialEventForWarehouse(@NonNull String baseUrl,
                                             @NonNull Locale locale,
                                             @NonNull String whCode,
                                             @NonNull Listener<SpecialEventObject> listener,
                                             ErrorListener errorListener) {

        Request<SpecialEventObject> request = new SpecialEvents(getWarehouseEventEndpoint(baseUrl, locale, whCode),
                REQUEST_TAG.EVENT,
                listener,
                errorListener);

        // Looks the entry up under the request URL, the same key the network call would store it
        // under.
        Cache cache = getRequestQueue().getCache();
        Cache.Entry entry = cache.get(request.getUrl());
        if (entry != null && !entry.isExpired()) {
            // On a fresh, parseable entry the listener runs synchronously, before this method
            // returns. A null parse result or a parse exception falls back to the network request.
            String cacheString = new String(entry.data);

            try {
                SpecialEventObject specialEventObject = gson().fromJson(cacheString, SpecialEventObject.class);
                if(specialEventObject != null) {
                    listener.onResponse(specialEventObject);
                } else {
                    getRequestQueue().add(request);
                }
            } catch (Exception e) {
                e.printStackTrace();
                getRequestQueue().add(request);
            }
        } else {
            getRequestQueue().add(request);
        }

    }

    @Override
    public void callLocatorSingle(int whNumber,
                                  @Nullable Listener<Warehouse> listenerWarehouse,
                                  @Nullable ErrorListener errorListener) {

        // The hours key defaults to "Business". That default stays when the config value is
        // missing (Gson returns null for null input), fails to parse, or has no key.
        String jsonExecutiveMembershipText = configuration.getValue("exec_membership_text", String.class);
        ExeMembershipText exeMembershipText = new ExeMembershipText();
        exeMembershipText.setExecutiveHoursKey("Business");
        try {
            ExeMembershipText exeMemText = gson().fromJson(jsonExecutiveMembershipText, ExeMembershipText.class);
            if(exeMemText != null){
                if (exeMemText.getExecutiveHoursKey() == null) {
                    exeMemText.setExecutiveHoursKey("Business");
                }
                exeMembershipText = exeMemText;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // A warehouse other than the stored home warehouse always goes to the network, so only the
        // home warehouse is served from cache.
        boolean isNonPrimaryWarehouseSelected = whNumber != generalPreferences.getHomeWarehouseNumber();

        Request<Warehouse> request = new LocatorSingle(whNumber,
                exeMembershipText.getExecutiveHoursKey(),
                listenerWarehouse,
                errorListener);

        Cache cache = getRequestQueue().getCache();
        Cache.Entry entry = cache.get(request.getUrl());

        //if there is no cache or cache is expired or non primary warehouse is selected, call the server
        if (entry == null || entry.isExpired() || isNonPrimaryWarehouseSelected) {
            getRequestQueue().add(request);
        } else {
            String cacheString = new String(entry.data);
            WarehouseCacheDto warehouseCacheDto;
            try {
                warehouseCacheDto = gson().fromJson(cacheString, WarehouseCacheDto.class);
                // Any exception in this block, including a null DTO wrapper, lands in the catch
                // below and refetches. A missing warehouse DTO refetches directly.
                if (warehouseCacheDto.getWarehouseDto() != null) {
                    Warehouse warehouse = WarehouseDtoMapperKt.toWarehouse(warehouseCacheDto.getWarehouseDto());
                    try {
                        // Hours are recomputed with the current key on each cached read. A failure
                        // here is only logged, and the warehouse is still delivered.
                        warehouse.updateExecutiveHoursInformation(exeMembershipText.getExecutiveHoursKey());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    listenerWarehouse.onResponse(warehouse);
                } else {
                    getRequestQueue().add(request);
                }
            } catch (Exception e) {
                e.printStackTrace();
                getRequestQueue().add(request);
            }
        }
    }

    @Override
    public void callLocatorGeographic(@NonNull LatLng cords,
                                      @NonNull List<? extends MapFilter> mapFilters,
                                      @Nullable Listener<List<Warehouse>> listener,
                                      @Nullable ErrorListener errorListener) {
        // Same default-to-"Business" handling of the config value as in callLocatorSingle.
        String jsonExecutiveMembershipText = configuration.getValue("exec_membership_text", String.class);
        ExeMembershipText exeMembershipText = new ExeMembershipText();
        exeMembershipText.setExecutiveHoursKey("Business");
        try {
            ExeMembershipText ExeMemText = gson().fromJson(jsonExecutiveMembershipText, ExeMembershipText.class);
            if(ExeMemText != null){
                if (ExeMemText.getExecutiveHoursKey() == null) {
                    ExeMemText.setExecutiveHoursKey("Business");
                }
                exeMembershipText = ExeMemText;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Request<List<Warehouse>> request = new LocatorGeographic(cords,
                exeMembershipText.getExecutiveHoursKey(),
                mapFilters,
                listener,
                errorListener);

        Cache cache = getRequestQueue().getCache();
        Cache.Entry entry = cache.get(request.getUrl());

        // Unlike the single lookup, there is no home-warehouse check: any fresh cached list is
        // reused.
        if (entry == null || entry.isExpired()) {
            getRequestQueue().add(request);
        } else {
            String cacheString = new String(entry.data);
            WarehouseListCacheDto warehouseListCacheDto;
            try {
                warehouseListCacheDto = gson().fromJson(cacheString, WarehouseListCacheDto.class);
                if (warehouseListCacheDto.getWarehouseDTOs() != null) {
                    List<Warehouse> warehouseList = WarehouseDtoMapperKt.toWarehouses(warehouseListCacheDto.getWarehouseDTOs());
                    // Copied into a final local because exeMembershipText is reassigned above, and
                    // a lambda may only capture effectively final variables.
                    final ExeMembershipText membershipText = exeMembershipText;
                    warehouseList.forEach(warehouse -> warehouse.updateExecutiveHoursInformation(membershipText.getExecutiveHoursKey()));
                    listener.onResponse(warehouseList);
                } else {
                    getRequestQueue().add(request);
                }
            } catch (Exception e) {
                e.printStackTrace();
                getRequestQueue().add(request);
            }
        }

    }

    @Override
    public void callLocatorPins(
            @Nullable LatLng cords,
            @NonNull List<? extends MapFilter> mapFilters,
            boolean isAddressAttribute,
            @Nullable Listener<List<Warehouse>> listener,
            @Nullable ErrorListener errorListener) {

        Request<List<Warehouse>> request = new LocatorPins(
                cords, isAddressAttribute,
                mapFilters,
                listener,
                errorListener);

        Cache cache = getRequestQueue().getCache();
        Cache.Entry entry = cache.get(request.getUrl());

        if (entry == null || entry.isExpired()) {
            getRequestQueue().add(request);
        } else {
            String cacheString = new String(entry.data);
            try {
                WarehouseListCacheDto warehouseListCacheDto = gson().fromJson(cacheString, WarehouseListCacheDto.class);

                if (warehouseListCacheDto.getWarehouseDTOs() != null) {
                    // The cached pins path maps the DTOs without any executive-hours update.
                    List<Warehouse> warehouses = WarehouseDtoMapperKt.toWarehouses(warehouseListCacheDto.getWarehouseDTOs());
                    listener.onResponse(warehouses);
                } else {
                    getRequestQueue().add(request);
                }
            } catch (Exception e) {
                e.printStackTrace();
                getRequestQueue().add(request);
            }

        }
    }

    @Override
    public void callImage(
            @Nullable String imageUrl,
            @Nullable Listener<Bitmap> listenerBitmap,
            @Nullable ErrorListener errorListener) {

        // A null URL queues nothing, and neither listener is ever called.
        if (imageUrl != null) {

            if (null == listenerBitmap) {
                listenerBitmap = response -> {
                };
            }

            if (errorListener == null) {
                errorListener = error -> {
                };
            }

            // A max width and height of 0 tell ImageRequest to decode the bitmap at full size. The
            // null scale type and null decode config use Volley's defaults.
            ImageRequest imageRequest = new ImageRequest(imageUrl,
                    listenerBitmap, 0, 0, null, null, errorListener);
            imageRequest.setTag(REQUEST_TAG.IMAGE);
            getRequestQueue().add(imageRequest);
        }

    }

    @Override
    public void callColchesterHours(
            @NonNull Warehouse warehouse,
            @Nullable Listener<HourSet> hoursListener,
            @Nullable ErrorListener errorListener) {
        // No cache check is made here: each call goes to the queue.
        ColchesterHours request = new ColchesterHours(warehouse, hoursListener, errorListener);
        getRequestQueue().add(request);
    }

    @Override
    public void clearLocatorCacheIfChanged(@NonNull final LocatorCacheListener cacheListener) {

        // The home warehouse number is used as the key for asking the server for its last-modified
        // timestamp.
        int homeWarehouseNumber = generalPreferences.getHomeWarehouseNumber();

        //If the user does not have a home warehouse, fall back to a default warehouse number
        if (homeWarehouseNumber == GeneralPreferences.INVALID_WAREHOUSE_NUMBER) {
            // Falls back to 110 so the timestamp check can still run without a home warehouse.
            homeWarehouseNumber = 110;
        }

        LocatorLastModified locatorLastModified = new LocatorLastModified(homeWarehouseNumber,
                s -> {

                    // A stored null (nothing saved yet) counts as a change. For example, stored
                    // "A" and received "B" purge the cache, store "B" and report onCacheCleared.
                    // Stored "B" and received "B" report onCacheStillValid.
                    String lastTimeStamp = generalPreferences.getWarehouseLocatorLastModified();

                    if (lastTimeStamp == null || !lastTimeStamp.equals(s)) {
                        // The cache is purged and the new stamp saved before the listener is told,
                        // so a refetch started from onCacheCleared cannot hit an old entry.
                        purgeLocatorCache();
                        generalPreferences.setWarehouseLocatorLastModified(s);
                        cacheListener.onCacheCleared();
                    } else {
                        cacheListener.onCacheStillValid();
                    }

                }, volleyError -> {
            // A not-found error body is treated like a changed timestamp and clears the cache. Any
            // other error keeps the cache and reports onError.
            if (isVolleyErrorRelo(volleyError)) {
                purgeLocatorCache();
                cacheListener.onCacheCleared();
            } else {
                cacheListener.onError();
                Timber.tag(TAG).e("Error processing last modified date.");
            }
        }
        );

        getRequestQueue().add(locatorLastModified);
    }

    @Override
    public void callProductSearchSuggestionLucidworks(@NonNull String constraint,
                                                      @NonNull String locale,
                                                      int limit,
                                                      @NonNull Listener<SearchPredictionLucidworks> listener,
                                                      ErrorListener errorListener) {
        // Drops the previous suggestion request before sending a new one. The tag cancelled
        // depends on isLucidworksActive.
        cancelProductSearchRequest();

        String lucidworkUrlSearch = appConfigManager.getNavigationItemUrlFromLucidWorkSearch();

        Map<String, String> lucidworkHeaders = new ArrayMap<>();
        lucidworkHeaders.put("Authorization", appConfigManager.getAuthorizationFromLucidWorkSearch());
        lucidworkHeaders.put("fusion-costco", "com.eldalix.app.android");

        // Characters matching the configured regex are stripped before URL encoding. For example,
        // with regex "[<>]", the input "smart <tv>" becomes "smart tv" and then encodes to
        // "smart+tv".
        final String regex = appConfigManager.getWhiteListUrlFromLucidWorkSearch();
        String encodedInput = constraint.replaceAll(regex, "");
        try {
            encodedInput = URLEncoder.encode(encodedInput, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If thrown, the stripped but unencoded text is used in the URL.
            e.printStackTrace();
        }
        // The location parameter falls back to "*" when no search location is stored. Locale and
        // config values are appended without encoding.
        String uri = "?q=" + encodedInput +
                "&locale=" + locale +
                "&loc=" + (StringExt.isNullOrEmpty(generalPreferences.getLucidWorksLocation()) ?
                "*" : generalPreferences.getLucidWorksLocation()) +
                "&rowsPerGroup=" + appConfigManager.getRowsPerGroupFromLucidWorkSearch() +
                "&includeTravelInSearch=true" +
                "&products=" + limit;
        // With the flag on, the cookie warehouse code and delivery ZIP code are added to the
        // query.
        if (featureFlag.isZipInFlagOn()) {
            uri += "&userLocation=" + cookieUtil.getWarehouseCode();
            uri += "&userPostal=" + getDeliveryZipCode();
        }
        final String url = lucidworkUrlSearch + uri;

        GsonRequest<SearchPredictionLucidworks> request = new GsonRequest<>(
                url, SearchPredictionLucidworks.class, lucidworkHeaders, listener, errorListener);

        // Uses a 5000 ms timeout and one retry. With the default backoff multiplier of 1, the
        // retry's timeout grows to 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Tagged so cancelProductSearchRequest can cancel it when the next query arrives.
        request.setTag(REQUEST_TAG.PRODUCT_SEARCH_LUCIDWORKS);
        getRequestQueue().add(request);
    }

    /**
     * Sent with the departments entry's user name and password (basic authentication) and the
     * language tag as the locale parameter; Gson reads the answer's megaMenu into a DeptList.
     */
    @Override
    public void getDeptNavTreeLucidwork(@NonNull String lang,
                                        @NonNull Listener<DeptList> listener,
                                        ErrorListener errorListener) {
        // Joined as "user:password" for Basic authentication. NO_WRAP keeps Base64 from adding a
        // newline, which would corrupt the header value.
        String credentials = appConfigManager.getUsernameFromLucidWorkDepartments() + ":" +
                appConfigManager.getPasswordFromLucidWorkDepartments();
        Map<String, String> lucidworkHeaders = new ArrayMap<>();
        lucidworkHeaders.put("Authorization", "Basic " +
                Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        lucidworkHeaders.put("fusion-costco", "com.eldalix.app.android");
        // Uri.Builder encodes the language value. This request gets neither a tag nor a custom
        // retry policy, so it cannot be cancelled by tag.
        String url = Uri.parse(appConfigManager.getNavigationItemUrlFromLucidWorkDepartments()).buildUpon()
                .appendQueryParameter("locale", lang).build().toString();
        getRequestQueue().add(new GsonRequest<>(url, DeptList.class, lucidworkHeaders, listener, errorListener));
    }

    @Override
    public void callCatalogSearchSuggestionLucidworks(@NonNull String query,
                                                      @NonNull String locale,
                                                      @NonNull Listener<CatalogSearchPredictionLucidworks> listener,
                                                      @NonNull final ErrorListener errorListener,
                                                      @Nullable final HeadersListener headersListener) {
        String lucidworkUrlSearch = appConfigManager.getNavigationItemUrlFromCatalogLucidWorkSearch();

        Map<String, String> lucidworkHeaders = new ArrayMap<>();
        lucidworkHeaders.put("Authorization", appConfigManager.getAuthorizationFromCatalogLucidWorkSearch());
        lucidworkHeaders.put("fusion-costco", "com.eldalix.app.android");

        // A fresh 38-character query id is made on every call. Only the query text is encoded,
        // with Uri.encode, which writes a space as "%20" rather than URLEncoder's "+".
        String uri = "?start=" + appConfigManager.getStartFromCatalogLucidWorkSearch() +
                "&rows=" + appConfigManager.getRowsFromCatalogLucidWorkSearch() +
                "&locale=" + locale +
                "&queryid=" + generateRandomString() +
                "&expand=" + appConfigManager.getExpandFromCatalogLucidWorkSearch() +
                "&fq=" + appConfigManager.getFqFromCatalogLucidWorkSearch() +
                "&loc=" + (StringExt.isNullOrEmpty(generalPreferences.getLucidWorksLocation()) ?
                "*" : generalPreferences.getLucidWorksLocation()) +
                "&chdheader=" + appConfigManager.getChdHeaderFromCatalogLucidWorkSearch() +
                "&q=" + Uri.encode(query);
        if (featureFlag.isZipInFlagOn()) {
            uri += "&userLocation=" + cookieUtil.getWarehouseCode();
            uri += "&userPostal=" + getDeliveryZipCode();
        }
        final String url = lucidworkUrlSearch + uri;

        // Also passes headersListener, unlike the product suggestion call. Earlier catalog
        // requests are not cancelled before this one is sent.
        GsonRequest<CatalogSearchPredictionLucidworks> request = new GsonRequest<>(
                url, CatalogSearchPredictionLucidworks.class, lucidworkHeaders, listener, errorListener, headersListener);

        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        request.setTag(REQUEST_TAG.CATALOG_SEARCH_LUCIDWORKS);
        getRequestQueue().add(request);
    }

    @Override
    public void cancelProductSearchRequest() {
        // Chooses which of the two product-search tags to cancel, based on the stored preference.
        if (generalPreferences.isLucidworksActive()) {
            cancelRequests(REQUEST_TAG.PRODUCT_SEARCH_LUCIDWORKS);
        } else {
            cancelRequests(REQUEST_TAG.PRODUCT_SEARCH);
        }
    }

    @Override
    public void cancelRequests(@NonNull String tag) {
        // Volley's cancelAll matches tags by reference, not by equals. Passing the REQUEST_TAG
        // constants works, but a separately built string with the same text would cancel nothing.
        getRequestQueue().cancelAll(tag);
    }

    @Override
    public boolean isVolleyErrorRelo(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            // Wraps the body text as a message, so toString gives "com.android.volley.VolleyError:
            // <body>". A body containing "URI.NOT_FOUND" returns true. A timeout with no response
            // returns false.
            VolleyError error = new VolleyError(new String(volleyError.networkResponse.data));
            return error.toString().contains(WHS_NOT_FOUND_ERROR_CODE);
        } else {
            return false;
        }
    }

    private void purgeLocatorCache() {
        // Clears the entire Volley cache, not just locator entries, so cached events and images
        // are dropped as well.
        getRequestQueue().getCache().clear();
        Timber.tag(TAG).i("Detected locator timestamp change. Volley cache purged.");
    }

    /**
     * Generate random string.
     */
    protected String generateRandomString() {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 38) { //length of the random string.
            // nextInt(36) yields 0 to 35. Index 0 is 'A' and index 26 is '1'. Each pass appends
            // one character, so the loop runs exactly 38 times.
            int index = rnd.nextInt(REQUEST_TAG.RANDOM_CHARS.length());
            sb.append(REQUEST_TAG.RANDOM_CHARS.charAt(index));
        }
        return sb.toString();
    }


    /**
     * Tags are compared by reference in cancelRequests, so callers must pass these constants
     * themselves.
     */
    public static class REQUEST_TAG {
        public static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        public static final String GAS_PRICE = "GasPrice";
        public static final String OFFER = "OffersRequest";
        public static final String IMAGE = "ImageRequest";
        public static final String WAREHOUSE = "WarehouseRequest";
        public static final String PRODUCT_SEARCH = "ProductSearchAutoPredictRequest";
        public static final String PRODUCT_SEARCH_LUCIDWORKS = "ProductSearchAutoPredictRequestLucidworks";
        public static final String CATALOG_SEARCH_LUCIDWORKS = "CatalogSearchAutoPredictRequestLucidworks";
        public static final String EVENT = "EventRequest";
    }

    /**
     * Exposes the singleton-component Gson to static code that cannot receive injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        Gson gson();
    }
}
