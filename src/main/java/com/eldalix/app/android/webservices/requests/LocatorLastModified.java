/*
 * Requests the single-warehouse locator URL with an extra fields argument and delivers only the
 * response's Last-Modified header, which clearLocatorCacheIfChanged compares with the stored
 * value.
 */
package com.eldalix.app.android.webservices.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;
import com.eldalix.app.android.webservices.VolleyManager;

public class LocatorLastModified extends JsonRequest<String>{
    public LocatorLastModified(int warehouseNumber, Response.Listener<String> successListener,
                               Response.ErrorListener errorListener) {
        super(Method.GET, LocatorSingle.deriveUrl(warehouseNumber) + "&fields=placeholder", null, successListener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // A null cache entry keeps Volley from storing this response, so each check reaches the
        // network. If the header is missing, null is delivered.
        return Response.success(response.headers.get(VolleyManager.KEY_LAST_MODIFIED), null);
    }
}
