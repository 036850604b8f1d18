/*
 * Builds the Volley request for one warehouse, fetched as JSON by its location id. The constructor
 * hands the derived URL to LocatorBase. parseResponseData unwraps the "warehouse" object and maps
 * it to a Warehouse. It also saves that object's raw JSON to GeneralPreferences when the warehouse
 * is the saved home warehouse.
 */
package com.eldalix.app.android.webservices.requests;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.eldalix.app.android.util.GeneralPreferences;
import com.eldalix.app.android.warehouses.Warehouse;
import com.raizlabs.android.parser.ParserHolder;

public class LocatorSingle extends LocatorBase<Warehouse> {

    /**
     * The URL is the base URL, then "/", the id and ".json", then the query "compressL10n=true"
     * and the key argument joined by "&".
     */
    public static String deriveUrl(int locationId) {
        String url = getBaseURL() + "/";
        url += Integer.toString(locationId);
        url += ".json";
        url += "?";
        url += "compressL10n=true";
        return url + "&" + getKeyArgument();
    }

    public LocatorSingle(int locationId, Response.Listener<Warehouse> listener, Response.ErrorListener errorListener) {
        super(deriveUrl(locationId), listener, errorListener);
    }

    @Override
    Warehouse parseResponseData(NetworkResponse response) {
        JSONObject json = (JSONObject)JSON.parse(response.data);
        json = json.getJSONObject("warehouse");
        Warehouse warehouse = ParserHolder.parse(Warehouse.class, json);
        // Only a warehouse whose number equals the saved home warehouse number has its JSON
        // stored; any other result leaves the stored copy unchanged.
        final int storedHomeWarehouseNumber = warehouse.getNumber();
        if(storedHomeWarehouseNumber == GeneralPreferences.getInstance().getHomeWarehouseNumber()) {
            GeneralPreferences.getInstance().setStoredHomeWarehouse(json.toString());
        }
        return warehouse;
    }
}
