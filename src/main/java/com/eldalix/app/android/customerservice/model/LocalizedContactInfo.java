/*
 * Per-locale ContactInfo store, filled by the parser through putContactInfo.
 */
package com.eldalix.app.android.customerservice.model;

import com.eldalix.app.android.util.locale.LocaleManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocalizedContactInfo {

    private Map<Locale, ContactInfo> mInfoMap;

    public LocalizedContactInfo() {
        mInfoMap = new HashMap<>();
    }

    /**
     * An exact Locale match is tried first, then the config locale. For example, a request for
     * fr_CA with only en_US stored and en_US as the config locale returns the en_US entry. Null is
     * returned when neither locale is stored.
     */
    public ContactInfo getContactInfo(Locale locale) {
        ContactInfo contactInfo = mInfoMap.get(locale);
        if (contactInfo == null) {
            contactInfo = mInfoMap.get(LocaleManager.get().getLocaleForConfig());
        }
        return contactInfo;
    }

    void putContactInfo(Locale locale, ContactInfo contactInfo) {
        mInfoMap.put(locale, contactInfo);
    }
}
