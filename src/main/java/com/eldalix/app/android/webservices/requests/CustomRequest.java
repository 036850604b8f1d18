/*
 * Extends JsonObjectRequest so that the parsed JSON object also carries the response headers and
 * the HTTP status code. getParams builds a map from the stored ETag and the stored coupon
 * Last-Modified date, keyed by the header names in VolleyManager.
 */
package com.eldalix.app.android.webservices.requests;

import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.webservices.VolleyManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class CustomRequest extends JsonObjectRequest {


    public CustomRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Example: a 200 response with body {"a":1} is delivered as
            // {"a":1,"headers":{...},"statusCode":200}; a body key already named "headers" or
            // "statusCode" is overwritten.
            int statusCode = response.statusCode;
            // The charset comes from the Content-Type header, falling back to PROTOCOL_CHARSET
            // when none is given.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            // The body must be a JSON object; an array or an empty body throws JSONException and
            // is delivered as a ParseError.
            JSONObject result = new JSONObject(jsonString);
            result.put("headers", new JSONObject(response.headers));
            result.put("statusCode", statusCode);

            // Caching follows the server's HTTP cache headers, as parsed by HttpHeaderParser.
            return Response.success(result,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();

        // HashMap accepts null values, so a missing stored ETag is put in as null.
        params.put(VolleyManager.KEY_IF_NONE_MATCH, GeneralPreferences.getInstance().getETag());
        //Last-Modified is the stored modified date of the coupon data
        //On Android 8.1 (API 27) send 0 instead
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            params.put(VolleyManager.KEY_LAST_MODIFIED, "0");
        } else {
            params.put(VolleyManager.KEY_LAST_MODIFIED,
                    GeneralPreferences.getInstance().getCouponsLastModifiedDate());
        }
        return params;
    }
}
