package com.eldalix.app.android.data.network.requests;

import android.graphics.Bitmap;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.ImageRequest;

import java.util.Map;

/**
 * Request for fetching an image with an extended cache.
 */
public class MarketingBannerImageRequest extends ImageRequest {

    // Default to 1 week cache ttl
    private static final int CACHE_DAYS = 7;

    /** Creates a new banner image request */
    public MarketingBannerImageRequest(String url, Response.Listener<Bitmap> listener,
                                       Response.ErrorListener errorListener) {
        // Both max sizes are 0, which Volley's ImageRequest takes as no limit, so banners are
        // decoded at full size with no downscaling.
        super(url, listener, 0, 0, null, null, errorListener);
    }

    /**
     * Builds a cache entry similar to the default entry parser, except that both ttl and softTtl are
     * set to CACHE_DAYS from now.
     */
    private static Cache.Entry extendedCacheHeader(NetworkResponse response) {
        long now = System.currentTimeMillis();

        Map<String, String> headers = response.headers;
        // Stays 0 when there are no headers or no Date header.
        long serverDate = 0;
        long ttl = 0;
        String serverEtag = null;
        String headerValue;

        if (headers != null) {
            headerValue = headers.get("Date");
            if (headerValue != null) {
                serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }

            // Null when absent, so no conditional revalidation is possible.
            serverEtag = headers.get("ETag");
        }

        // Evaluated in int before widening to long: 7 * 86,400,000 = 604,800,000 ms. Anything
        // above 24 days overflows int.
        ttl = now + CACHE_DAYS * (24 * 60 * 60 * 1000);

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = serverEtag;
        // softTtl equals ttl, so the entry is served with no background refresh until it expires.
        // Server cache headers are ignored.
        entry.softTtl = ttl;
        entry.ttl = ttl;
        entry.serverDate = serverDate;
        entry.responseHeaders = headers;

        return entry;
    }

    /**
     * Fully uses default parsing but modifies the ttl and softTtl
     */
    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        // Decoding stays with the superclass. Only a successful decode gets the week-long cache
        // entry.
        Response<Bitmap> superResponse = super.parseNetworkResponse(response);
        if(superResponse.isSuccess()) {
            return Response.success(superResponse.result, extendedCacheHeader(response));
        } else {
            // Failures, including decode errors, pass through with no cache entry.
            return Response.error(superResponse.error);
        }
    }
}
