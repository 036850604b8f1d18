package com.eldalix.app.android.ui.customerservice.model;

import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * A class which holds pharmacy URL mappings, keyed by path.
 */
public class LocalizedPharmacyUrls {

    private final Map<String, String> localePharmacyUrls = new ArrayMap<>();

    /**
     * Returns the backing map itself, so changes made through it show in later reads.
     */
    public Map<String, String> getPharmacyUrls() {
        return localePharmacyUrls;
    }

    /* package-protected */
    void putPharmacyUrls(String path, String url) {
        localePharmacyUrls.put(path, url);
    }
}
