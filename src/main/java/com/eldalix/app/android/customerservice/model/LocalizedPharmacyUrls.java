/*
 * Flat string-to-string map of pharmacy URLs, merged by the parser from every locale section.
 */
package com.eldalix.app.android.customerservice.model;

import java.util.HashMap;
import java.util.Map;

public class LocalizedPharmacyUrls {

    private Map<String, String> localePharmacyUrls;

    public LocalizedPharmacyUrls() {
        localePharmacyUrls = new HashMap<>();
    }

    /**
     * Returns the map itself, not a copy.
     */
    public Map<String, String> getPharmacyUrls() {
        return localePharmacyUrls;
    }

    void putPharmacyUrls(String key, String url) {
        localePharmacyUrls.put(key, url);
    }
}
