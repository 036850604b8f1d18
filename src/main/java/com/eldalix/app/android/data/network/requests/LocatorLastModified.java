/*
 * Asks for one warehouse's record but returns only the Last-Modified response header, ignoring the
 * body. It extends JsonRequest directly, so it gets no tag, no LocatorBase headers and Volley's
 * default retry policy.
 */
package com.eldalix.app.android.data.network.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

public class LocatorLastModified extends JsonRequest<String> {

    public LocatorLastModified(int whsNumber, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Reuses the single-warehouse URL and adds "&fields=placeholder" to it.
        super(Method.GET, LocatorSingle.deriveUrl(whsNumber) +

                "&" + LocatorBase.Keys.FIELDS + "=" + "placeholder", null, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String lastModified = response.headers.get("Last-Modified");
        // The null cache entry keeps this reply out of Volley's cache; a missing header delivers
        // null to the listener.
        return Response.success(lastModified, null);
    }
}
