/*
 * Keeps one AppUpdateControl per locale and answers lookups with a fallback to the locale
 * LocaleManager chooses for config. Entries are added only from within the package.
 */
package com.eldalix.app.android.config;

import com.eldalix.app.android.util.locale.LocaleManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the set of app update controls with one set for each available locale.
 */
public class LocalizedAppUpdateControls {
    private Map<Locale, AppUpdateControl> mLocaleMap;

    public LocalizedAppUpdateControls() {
        mLocaleMap = new HashMap<>();
    }

    public AppUpdateControl getAppUpdateControl(Locale locale) {
        AppUpdateControl appUpdateControl = mLocaleMap.get(locale);
        if(appUpdateControl == null) {
            // Unlike the feature-control lookup, this fallback passes true to getLocaleForConfig;
            // the result is null if that locale has no entry either.
            appUpdateControl = mLocaleMap.get(LocaleManager.get().getLocaleForConfig(true));
        }

        return appUpdateControl;
    }

    void putAppUpdateControls(Locale locale, AppUpdateControl appUpdateControl) {
        mLocaleMap.put(locale, appUpdateControl);
    }
}
