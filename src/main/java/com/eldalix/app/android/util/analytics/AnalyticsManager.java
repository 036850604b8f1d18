package com.eldalix.app.android.util.analytics;

import android.content.Context;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.eldalix.app.android.util.locale.LocaleManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton for common analytics module operations.
 */
public class AnalyticsManager {
    private Context mContext;

    /**
     * Eager singleton. The context stays null until configure is called.
     */
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Must run before any tracking so the Adobe SDK has a context.
     */
    public void configure(Context context) {
        Config.setContext(context);
        this.mContext = context;
    }

    /**
     * Nothing is sent for the UK region. The map is written to, so it must be mutable and
     * non-null. BATCH_SIZE holds the SDK queue size at send time.
     */
    private void trackState(String state, Map<String, Object> contextData) {
        if (!LocaleManager.currentRegionIsUK()) {
            contextData.put(AnalyticsConstants.ContextDataKeys.BATCH_SIZE, Analytics.getQueueSize());
            Analytics.trackState(state, contextData);
        }
    }
    private void trackAction(String action, Map<String, Object> contextData) {
        if (!LocaleManager.currentRegionIsUK()) {
            contextData.put(AnalyticsConstants.ContextDataKeys.BATCH_SIZE, Analytics.getQueueSize());
            Analytics.trackAction(action, contextData);
        }
    }
    /**
     * Tracks a navigation click event along with current state data.
     *
     * @param menuItem
     */
    public void trackNavClick(String menuItem) {
        if (!LocaleManager.currentRegionIsUK()) {
            // A null action leaves the ACTION key out; the action name goes to the SDK instead.
            trackAction(AnalyticsConstants.Action.NAV_CLICK, new ContextDataBuilder(null)
                .addParam(AnalyticsConstants.ContextDataKeys.NAV_NAME, menuItem)
                .getContextData()
            );
        }
    }
    /**
     * Tracks a page load event without extra contextData
     *
     * @param state value
     */
    public void trackPageLoad(String state) {
        if (!LocaleManager.currentRegionIsUK()) {
            // The region is checked again inside trackState, so this outer check only skips
            // building the data.
            trackPageLoad(state, null);
        }
    }
    /**
     * Tracks a page load event along with current state data.
     *
     * @param state value
     * @param contextData
     */
    public void trackPageLoad(String state, Map<String, Object> contextData) {
        // Caller entries are added after the base keys, so they override them. For example, a
        // caller "lang" replaces the device language.
        ContextDataBuilder builder = new ContextDataBuilder(AnalyticsConstants.Action.PAGE_LOAD)
                .addParam(AnalyticsConstants.ContextDataKeys.PAGE_NAME, state);

        if (contextData != null) {
            for (Map.Entry<String, Object> dataEntry : contextData.entrySet()) {
                builder.addParam(dataEntry.getKey(), dataEntry.getValue());
            }
        }
        // Page loads are sent as states, not as actions.
        trackState(state, builder.getContextData());
    }
    /**
     * Tracks an action without extra contextData.
     *
     * @param action
     */
    public void trackCustomAction(String action) {
        if (!LocaleManager.currentRegionIsUK()) {
            trackCustomAction(action, null);
        }
    }
    /**
     * Tracks an action along with current state data.
     *
     * @param action
     */
    public void trackCustomAction(String action, Map<String, Object> contextData) {
            ContextDataBuilder builder = new ContextDataBuilder(null);

            if (contextData != null) {
                for (Map.Entry<String, Object> dataEntry : contextData.entrySet()) {
                    builder.addParam(dataEntry.getKey(), dataEntry.getValue());
                }
            }
            trackAction(action, builder.getContextData());
    }

    /**
     * Helper method to build a single context data parameter.
     *
     * @param key
     * @param value
     * @return A hashmap containing one key/value pair.
     */
    public HashMap<String, Object> param(String key, Object value) {
        // Returns a new mutable map each time, which the track methods can add BATCH_SIZE to.
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put(key, value);
        return hashMap;
    }
}
