/*
 * Maps a location key (a warehouse number, territory, region or the country default key) to its
 * per-language payloads.
 */
package com.eldalix.app.android.offers.config;

import java.util.HashMap;

public class OfferPayloads {

    private HashMap<String, LocalizedOfferPayloads> mPayloads = new HashMap<String, LocalizedOfferPayloads>();

    /**
     * Package-private so that only the parser fills it.
     */
    HashMap<String, LocalizedOfferPayloads> getPayloadMap() {
        return mPayloads;
    }

    public LocalizedOfferPayloads getLocalizedPayloadsForKey(String key) {
        return mPayloads.get(key);
    }
}
