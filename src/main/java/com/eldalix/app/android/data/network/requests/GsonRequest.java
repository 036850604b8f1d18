package com.eldalix.app.android.data.network.requests;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.eldalix.app.android.data.network.HeadersListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

/**
 * A GET request whose JSON body Gson turns into an instance of the given class (written from
 * VolleyManagerImpl's Lucidworks calls). The headers are sent with the request; the response's
 * headers go to the optional HeadersListener before the body is parsed.
 */
public class GsonRequest<T> extends Request<T> {
    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;
    @Nullable
    private final HeadersListener headersListener;

    public GsonRequest(String url, Class<T> clazz, @Nullable Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(url, clazz, headers, listener, errorListener, null);
    }

    public GsonRequest(String url, Class<T> clazz, @Nullable Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener,
                       @Nullable HeadersListener headersListener) {
        super(Method.GET, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.listener = listener;
        this.headersListener = headersListener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : Collections.emptyMap();
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            if (headersListener != null && response.headers != null) {
                headersListener.onResponseHeader(response.headers);
            }
            String json = new String(response.data,
                    Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException | IllegalArgumentException e) {
            return Response.error(new ParseError(e));
        }
    }
}
