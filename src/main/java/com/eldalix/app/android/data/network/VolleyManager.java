/*
 * Declares the app's Volley network calls. Each call takes a success listener and an error
 * listener, and results reach the caller only through those callbacks, never through return
 * values. A static accessor hands out the object that VolleyManagerImpl stores. HTTP header name
 * constants are declared twice with identical values, once on the interface and once on a
 * Companion holder.
 */
package com.eldalix.app.android.data.network;

import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eldalix.app.android.ui.department.model.DeptList;
import com.eldalix.app.android.ui.findastore.map.filter.MapFilter;
import com.eldalix.app.android.ui.search.autopredict.CatalogSearchPredictionLucidworks;
import com.eldalix.app.android.ui.search.autopredict.SearchPredictionLucidworks;
import com.eldalix.app.android.ui.warehouse.hours.HourSet;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.ui.warehouse.specialevents.model.SpecialEventObject;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface VolleyManager {
    /**
     * The older screens' static form: the one instance Hilt creates (set in VolleyManagerImpl's constructor).
     */
    static VolleyManager getSharedInstance() {
        // Reads the static field on every call, so it returns whatever VolleyManagerImpl last
        // stored there.
        return VolleyManagerImpl.instance;
    }

    /**
     * The only method here that takes a HeadersListener, which is how a caller sees the response
     * headers of a catalog suggestion request.
     */
    void callCatalogSearchSuggestionLucidworks(@NotNull String query, @NotNull String hostConfigResId, @NotNull Response.Listener<CatalogSearchPredictionLucidworks> listener, @NotNull Response.ErrorListener errorListener, @NotNull HeadersListener headersListener);
    void callColchesterHours(@NotNull Warehouse warehouse, @NotNull Response.Listener<HourSet> listener, @Nullable Response.ErrorListener errorListener);

    void callImage(@NotNull String imageUrl, @NotNull Response.Listener<Bitmap> imageListener, @Nullable Response.ErrorListener errorListener);

    void callJsonObject(@NotNull String url, @NotNull Response.Listener<JSONObject> listener, @Nullable Response.ErrorListener errorListener);

    /**
     * Same as the three-argument overload, plus a nullable tag string of the same kind that
     * cancelRequests takes.
     */
    void callJsonObject(@NotNull String url, @NotNull Response.Listener<JSONObject> listener, @Nullable Response.ErrorListener errorListener, @Nullable String tag);

    void callLocatorGeographic(@NotNull LatLng location, @NotNull List<? extends MapFilter> filters, @Nullable Response.Listener<List<Warehouse>> listener, @Nullable Response.ErrorListener errorListener);

    void callLocatorPins(@NotNull LatLng location, @NotNull List<? extends MapFilter> filters, boolean isRedoSearchCall, @NotNull Response.Listener<List<Warehouse>> listener, @Nullable Response.ErrorListener errorListener);

    /**
     * Looks up one warehouse by its number. Both listeners may be null, so a caller can send the
     * request without handling its result.
     */
    void callLocatorSingle(int warehouseNumber, @Nullable Response.Listener<Warehouse> listener, @Nullable Response.ErrorListener errorListener);

    void callProductSearchSuggestionLucidworks(@NotNull String query, @NotNull String productSearchTemplateHostConfigResId, int maxResults, @NotNull Response.Listener<SearchPredictionLucidworks> listener, @Nullable Response.ErrorListener errorListener);

    void callSpecialEventForWarehouse(@NotNull String hostName, @NotNull Locale currentLocale, @NotNull String warehouseNumber, @NotNull Response.Listener<SpecialEventObject> onResponse, @Nullable Response.ErrorListener errorListener);

    void cancelProductSearchRequest();

    void cancelRequests(@NotNull String tag);

    /**
     * The outcome arrives through a LocatorCacheListener rather than a Volley listener pair.
     */
    void clearLocatorCacheIfChanged(@NotNull LocatorCacheListener locatorCacheListener);

    /**
     * The department tree of the LucidWorks departments entry of the app config, in the language
     * tag lang (written from DeptListManagerImpl, its caller).
     */
    void getDeptNavTreeLucidwork(@NotNull String lang, @NotNull Response.Listener<DeptList> listener, @Nullable Response.ErrorListener errorListener);

    void getJsonObjectWithHeaders(@NotNull String url, @NotNull Response.Listener<JSONObject> onResponse, @Nullable Response.ErrorListener errorListener, @Nullable String tag);

    @Nullable
    RequestQueue getRequestQueue();

    boolean isVolleyErrorRelo(@NotNull VolleyError error);

    /**
     * These are standard HTTP header names. ETag and Last-Modified come back on responses, and
     * If-None-Match goes on a request so the server can answer 304 when the tag is unchanged.
     */
    @NotNull
    String KEY_E_TAG = "ETag";

    @NotNull
    String KEY_IF_NONE_MATCH = "If-None-Match";

    @NotNull
    String KEY_LAST_MODIFIED = "Last-Modified";

    /**
     * Holds the Companion singleton. Its constants repeat the three interface constants, so a
     * change to one set must also be made to the other.
     */
    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    public static final class Companion {
        @NotNull
        public static final String KEY_E_TAG = "ETag";

        @NotNull
        public static final String KEY_IF_NONE_MATCH = "If-None-Match";

        @NotNull
        public static final String KEY_LAST_MODIFIED = "Last-Modified";

        /**
         * The sole instance, created once when the class loads; the private constructor prevents
         * any other.
         */
        static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }

    /**
     * Callbacks for clearLocatorCacheIfChanged: one for a cache that is still valid, one for after
     * it is cleared, and one for a failed check.
     */
    public interface LocatorCacheListener {
        void onCacheStillValid();

        void onCacheCleared();

        void onError();
    }
}
