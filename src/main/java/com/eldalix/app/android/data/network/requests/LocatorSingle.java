/*
 * Fetches a single warehouse by number. The reply's "salesLocation" object is mapped to a
 * Warehouse, and the executive-hours key is applied. If the warehouse matches the home warehouse
 * number in preferences, the stored copy is refreshed; the warehouse is always passed to the
 * WarehouseDataModifier. deriveUrl is also used by LocatorLastModified.
 */
package com.eldalix.app.android.data.network.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.ui.warehouse.model.WarehouseExt;
import com.eldalix.app.android.util.LocatorUtil;
import com.google.gson.Gson;

import java.util.Locale;
import java.util.Map;

public class LocatorSingle extends LocatorBase<Warehouse> {

    /**
     * Assigned after super() returns; it is read only in parseResponseData, which runs after
     * queuing.
     */
    private String executiveHoursKey;

    public LocatorSingle(int warehouseNumber, String executiveKey,
                         Response.Listener<Warehouse> listener,
                         Response.ErrorListener errorListener) {
        super(deriveUrl(warehouseNumber), listener, errorListener);
        this.executiveHoursKey = executiveKey;
    }

    @Override
    Warehouse parseResponseData(NetworkResponse response, Gson gson) {
        WarehouseDto dto = gson.fromJson(WarehouseExt.getJsonObjectFromNetworkResponse(response, "salesLocation"), WarehouseDto.class);
        Warehouse warehouse = WarehouseDtoMapperKt.toWarehouse(dto);
        warehouse.updateExecutiveHoursInformation(this.executiveHoursKey);
        // Only the home warehouse updates preferences; other warehouses go only to the data
        // modifier.
        if (warehouse.getWarehouseId() == getGeneralPreferences().getHomeWarehouseNumber()) {
            getGeneralPreferences().setStoredHomeWarehouse(warehouse);
        }
        getWarehouseDataModifier().update(warehouse);
        return warehouse;
    }

    /**
     * For example, deriveUrl(123) gives base + "/123.json?compressL10n=true", plus "&" and the key
     * argument when LocatorUtil says it is needed.
     */
    public static String deriveUrl(int warehouseId) {
        String url = getBaseURL();
        url += "/";
        url += Integer.toString(warehouseId);
        url += Keys.FORMAT;
        url += "?";
        url += Keys.COMPRESS;
        if (LocatorUtil.notCallingWarehouseLocatorAPI(appConfigManager())) {
            url += "&" + getKeyArgument();
        }
        return url;
    }

    /**
     * Unlike the other locators, it adds Accept-Language and User-Agent on top of the LocatorUtil
     * headers. It writes into the map LocatorUtil returns, so that map must be mutable.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = LocatorUtil.getHeaders(appConfigManager());
        if (!headers.isEmpty()) {
            headers.put("Accept-Language", Locale.getDefault().toString().replace("_", "-"));
            headers.put("User-Agent", "device/Android");
            return headers;
        }
        return super.getHeaders();
    }
}
