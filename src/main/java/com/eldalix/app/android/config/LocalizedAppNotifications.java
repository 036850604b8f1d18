/*
 * Maps each Locale to its parsed AppNotifications. An absent locale yields null from
 * getAppNotifications.
 */
package com.eldalix.app.android.config;

import androidx.collection.ArrayMap;

import java.util.Locale;
import java.util.Map;

public class LocalizedAppNotifications
{
    private final Map<Locale, AppNotifications> mLocaleMap = new ArrayMap<>();

    void putAppNotifications(Locale locale, AppNotifications appNotifications)
    {
        // A repeated locale replaces the earlier entry.
        mLocaleMap.put(locale, appNotifications);
    }

    public AppNotifications getAppNotifications(Locale locale)
    {
        return mLocaleMap.get(locale);
    }

}
