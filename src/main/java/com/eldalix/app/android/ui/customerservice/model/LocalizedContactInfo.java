package com.eldalix.app.android.ui.customerservice.model;

import androidx.collection.ArrayMap;

import java.util.Locale;
import java.util.Map;

/**
 * A class which provides contact info given a {@link java.util.Locale}.
 */
public class LocalizedContactInfo {

    /**
     * Lookup needs an exact Locale match. A locale that was not parsed returns null, with no
     * fallback.
     */
    private final Map<Locale, ContactInfo> mInfoMap = new ArrayMap<>();

    public ContactInfo getContactInfo(Locale locale) {
        return mInfoMap.get(locale);
    }

    /* package-protected */
    void putContactInfo(Locale locale, ContactInfo info) {
        mInfoMap.put(locale, info);
    }
}
