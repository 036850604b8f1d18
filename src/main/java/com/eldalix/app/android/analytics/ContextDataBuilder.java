/*
 * Builds a map of analytics context data for one page. The constructor fills in keys for every
 * page (language, home warehouse, notification and location-service settings, region), then
 * callers chain addParam or addParamIfNotNull for page-specific keys before reading the map. A
 * later put with the same key replaces the earlier value.
 */
package com.eldalix.app.android.analytics;

import com.eldalix.app.android.findastore.LocationUtils;
import com.eldalix.app.android.locale.LocaleManager;
import com.eldalix.app.android.utils.GeneralPreferences;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseManager;

import java.util.HashMap;
import java.util.Map;

public class ContextDataBuilder {

    private HashMap<String, Object> mContextData;

    public Map<String, Object> getContextData() {
        // Returns the live map, not a copy, so params added afterwards show through to the caller.
        return mContextData;
    }

    public ContextDataBuilder (String pageName) {
        mContextData = new HashMap<String, Object>();

        // With a null page name no "action" key is added at all.
        if (pageName != null) {
            addParam("action", pageName);
        }

        // add global keys that apply to all pages
        addParam("lang", LocaleManager.get().getDeviceLocale().getLanguage());
        Warehouse homeWarehouse = WarehouseManager.getSharedInstance().getHomeWarehouse();
        if (homeWarehouse != null) {
            addParam("mywarehouse", Integer.toString(homeWarehouse.getNumber()));
        } else {
            // A missing home warehouse is recorded as the literal "not set" rather than left out.
            addParam("mywarehouse", "not set");
        }
        // "yes" if either offer-book start or end notifications are turned on, "no" only when both
        // are off.
        String notificationSetting = GeneralPreferences.getInstance().receiveOfferBookEndNotifications() || GeneralPreferences.getInstance().receiveOfferBookStartNotifications() ? "yes" : "no";
        addParam("notifications", notificationSetting);
        String locationSetting = LocationUtils.locationServicesAreOn() ? "yes" : "no";
        addParam("locationservices", locationSetting);
        addParam("region", LocaleManager.get().getUserRegion());
    }

    public ContextDataBuilder addParam(String key, Object value) {
        mContextData.put(key, value);

        return this;
    }

    /**
     * Adds a param iff the given value is non-null.
     * @param key
     * @param value
     * @return
     */
    public ContextDataBuilder addParamIfNotNull(String key, Object value) {
        if (value != null) {
            addParam(key, value);
        }

        return this;
    }
}
