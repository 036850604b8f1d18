package com.eldalix.app.android.ui.customerservice.model;

import androidx.collection.ArrayMap;

import java.util.Locale;
import java.util.Map;

/**
 * A class which provides ecom URLs given a {@link java.util.Locale}.
 */
public class LocalizedEcomUrls {

    private final Map<Locale, EcomUrls> localeEcomUrlsMap = new ArrayMap<>();


    /**
     * Lookup needs an exact Locale match, so a locale that was not parsed returns null. A later
     * put for the same locale replaces the earlier one.
     */
    public EcomUrls getEcomUrls(Locale locale) {
        return localeEcomUrlsMap.get(locale);
    }

    /* package-protected */
    void putEcomUrls(Locale locale, EcomUrls ecomUrls) {
        localeEcomUrlsMap.put(locale, ecomUrls);
    }
}
