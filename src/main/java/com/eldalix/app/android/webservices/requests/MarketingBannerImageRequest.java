/*
 * Loads banner bitmaps through Volley's ImageRequest. On success, the server's caching rules are
 * replaced by a cache entry that expires a fixed seven days after the response is parsed. The
 * decoded image and the response headers are kept in that entry. Failures pass through with their
 * original error.
 */
package com.eldalix.app.android.webservices.requests;

import android.graphics.Bitmap;
import android.text.format.DateUtils;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.ImageRequest;

import java.util.Map;

public class MarketingBannerImageRequest extends ImageRequest {
    private static final int CACHE_DAYS = 7;

    public MarketingBannerImageRequest(final String url, final Response.Listener<Bitmap> listener, final Response.ErrorListener errorListener) {
        // Zero maximum width and height leave the bitmap at its decoded size rather than scaling
        // it down.
        super(url, listener, 0, 0, null, null, errorListener);
    }
    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        Response<Bitmap> r = super.parseNetworkResponse(response);
        if(r.isSuccess()) {
            return Response.success(r.result, extendedCacheHeader(response));
        }
        // A failed decode carries only the error, so no cache entry is built for it.
        return Response.error(r.error);
    }

    private static Cache.Entry extendedCacheHeader(NetworkResponse response) {
        final long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        String headerValue;
        String etag = headers.get("ETag");
        // Stays 0 when the response has no Date header.
        long serverDate = 0;
        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }
        // Both ttl and softTtl get this value, so the entry never needs a soft refresh before it
        // hard-expires. For example, a response parsed at time T expires at T + 7 × 86,400,000 ms,
        // which is T + 604,800,000 ms.
        long cacheExpire = now + (DateUtils.DAY_IN_MILLIS * CACHE_DAYS);
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = etag;
        entry.softTtl = cacheExpire;
        entry.ttl = cacheExpire;
        entry.serverDate = serverDate;
        entry.responseHeaders = headers;
        return entry;
    }
}
