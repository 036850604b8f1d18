/*
 * Volley request that turns a response body into a SpecialEventObject with Gson, overriding the
 * parseResponseData hook of LocatorBase while passing URL, tag and listeners straight to it.
 */
package com.eldalix.app.android.data.network.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.eldalix.app.android.ui.warehouse.specialevents.model.SpecialEventObject;
import com.google.gson.Gson;

public class SpecialEvents extends LocatorBase<SpecialEventObject> {
    @Override
    SpecialEventObject parseResponseData(NetworkResponse response, Gson gson) {
        // No charset is passed, so the bytes are decoded with the platform default charset.
        String json = new String(response.data);
        return gson.fromJson(json, SpecialEventObject.class);
    }

    public SpecialEvents(String url, String tag, Response.Listener<SpecialEventObject> correct, Response.ErrorListener errorListener) {
        super(url, tag, correct, errorListener);
    }
}
