/*
 * Sends a Volley JSON-object request and parses the reply into a JSONObject. The reply also gets
 * two added keys, "headers" (the response headers) and "statusCode". getParams fetches
 * GeneralPreferences from the Hilt singleton component through the nested entry point, reached via
 * the stored context's application context. parseNetworkResponse turns every parse failure,
 * including running out of memory, into a ParseError for the error listener.
 */
package com.eldalix.app.android.data.network.requests;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.Map;

import org.json.JSONObject;

public class CustomRequest extends JsonObjectRequest {

    /**
     * Used only to reach the application-level Hilt component when params are built.
     */
    private final Context context;

    public CustomRequest(@NonNull Context context, int method, String url, JSONObject jsonRequest,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.context = context;
    }

    /**
     * Resolves the entry point again on every call; nothing is cached.
     */
    private GeneralPreferences getGeneralPreferences(@NonNull Context context) {
        HiltEntryPoint hiltEntryPoint = getHiltEntryPoint(context);
        return hiltEntryPoint.generalPreferences();
    }

    private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        return EntryPointAccessors
                .fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new ArrayMap<>();
        // Each put looks the preferences up afresh, so the two values come from two separate
        // lookups.
        params.put("If-None-Match", getGeneralPreferences(context).getETag());
        params.put("Last-Modified", getGeneralPreferences(context).getCouponsLastModifiedDate());
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Freshness and ETag for Volley's cache come from the server's cache headers here,
            // unlike LocatorBase, which forces its own lifetime.
            Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
            int statusCode = response.statusCode;

            // Uses the charset from Content-Type, falling back to PROTOCOL_CHARSET when none is
            // declared.
            String jsonString = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));

            // The body must be a JSON object; an empty body or a top-level array throws
            // JSONException, which the catch below reports.
            JSONObject result = new JSONObject(jsonString);
            // These puts overwrite any body keys of the same names; for example, {"a":1} with
            // status 200 becomes {"a":1,"headers":{...},"statusCode":200}.
            result.put("headers", new JSONObject(response.headers));
            result.put("statusCode", statusCode);

            return Response.success(result, entry);
        } catch (OutOfMemoryError | Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * HiltWrapper_CustomRequest_HiltEntryPoint publicly extends this package-private interface, so
     * the singleton component can implement it.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        GeneralPreferences generalPreferences();
    }
}
