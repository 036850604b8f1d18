/*
 * Keeps one AppFeatureControl per locale and answers lookups with a fallback to the locale
 * LocaleManager chooses for config. Controls are added from within the package through
 * putAppFeatureControl, and getLocalesInAppConfig lists which locales were added.
 */
package com.eldalix.app.android.config;

import com.eldalix.app.android.util.locale.LocaleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the set of app feature controls with one set for each available locale.
 */
public class LocalizedAppFeatureControls {
    private Map<Locale, AppFeatureControl> mLocaleMap;

    public LocalizedAppFeatureControls() {
        mLocaleMap = new HashMap<>();
    }

    public AppFeatureControl getAppFeatureControl(Locale locale) {
        AppFeatureControl appFeatureControl = mLocaleMap.get(locale);
        if(appFeatureControl == null) {
            // Falls back to the config locale when the requested one has no entry; the result is
            // still null if that locale has none either.
            appFeatureControl = mLocaleMap.get(LocaleManager.get().getLocaleForConfig());
        }

        return appFeatureControl;
    }

    void putAppFeatureControl(Locale locale, AppFeatureControl appFeatureControl) {
        // A second put for the same locale replaces the first.
        mLocaleMap.put(locale, appFeatureControl);
    }

    public List<Locale> getLocalesInAppConfig() {
        // Copies the keys into a new list, so changing it does not affect the map; HashMap gives
        // no fixed order.
        List<Locale> localeList = new ArrayList<>();
        for (Map.Entry<Locale, AppFeatureControl> localeAppFeatureControlEntry : mLocaleMap.entrySet()) {
            localeList.add(localeAppFeatureControlEntry.getKey());
        }
        return localeList;
    }
}
