package com.eldalix.app.android.util.analytics;

import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.LocationUtils;
import com.eldalix.app.android.util.analytics.AnalyticsConstants.ContextDataKeys;
import com.eldalix.app.android.util.locale.LocaleManager;

import java.util.HashMap;
import java.util.Map;

import static com.eldalix.app.android.util.analytics.AnalyticsConstants.MY_WAREHOUSE_NOT_SET;
import static com.eldalix.app.android.util.analytics.AnalyticsConstants.NO;
import static com.eldalix.app.android.util.analytics.AnalyticsConstants.YES;

/**
 * Utility class to construct the base group of analytics context data that will be included in all
 * tracking calls. Adds the following keys by default:
 *  -Lang
 *  -My warehouse number
 *  -Notification settings state
 *  -Location services state
 *  -Region
 */
public class ContextDataBuilder {
    /**
     * Base context data sent with every tracking call.
     */
    private Map<String, Object> mContextData;
    public Map<String, Object> getContextData() {
        return this.mContextData;
    }
    //Constructor
    public ContextDataBuilder(String action) {
        // Preferences, the home warehouse and the locale are read once at construction, so a
        // builder reflects state at that moment.
        mContextData = new HashMap<>();
        // The ACTION key is left out when action is null.
        if (action != null) {
            this.addParam(ContextDataKeys.ACTION, action);
        }
        this.addParam(ContextDataKeys.LANG, LocaleManager.get().getDeviceLocale().getLanguage());
        //add the home warehouse
        Warehouse warehouse = WarehouseManager.getSharedInstance().getHomeWarehouse();
        if (warehouse != null) {
            // The key is always present: either the warehouse number as a string or "not set".
            this.addParam(ContextDataKeys.MY_WAREHOUSE, Integer.toString(warehouse.getWarehouseId()));
        } else {
            this.addParam(ContextDataKeys.MY_WAREHOUSE, MY_WAREHOUSE_NOT_SET);
        }
        //add a status indicating whether either of the two notifications are true.
        this.addParam(ContextDataKeys.NOTIFICATIONS,
                (GeneralPreferences.getInstance().receiveOfferBookEndNotifications()
                    || GeneralPreferences.getInstance().receiveOfferBookStartNotifications()) ? YES : NO);
        this.addParam(ContextDataKeys.LOCATION_SERVICES, LocationUtils.locationServicesAreOn() ? YES : NO);

        //Include region ID.
        this.addParam(ContextDataKeys.REGION, LocaleManager.get().getUserRegion());
    }
    //Pseudo-builder
    public ContextDataBuilder addParam(String key, Object value) {
        // A later value for the same key replaces the earlier one, and null values are stored.
        mContextData.put(key, value);
        return this;
    }
    public ContextDataBuilder addParamIfNotNull(String key, Object value) {
        // Unlike addParam, a null value leaves any existing entry untouched.
        if (value != null) {
            addParam(key, value);
        }
        return this;
    }
}
