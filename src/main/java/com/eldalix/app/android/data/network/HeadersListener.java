package com.eldalix.app.android.data.network;

import java.util.Map;

/**
 * Interface for listening to HTTP response headers from Volley requests.
 */
public interface HeadersListener {
    /**
     * Invoked when response headers are received from a Volley request.
     * 
     * @param headers Map of HTTP response headers
     */
    void onResponseHeader(Map<String, String> headers);
}
