/*
 * Selects the offer payload for a location by searching from the most to the least specific level:
 * warehouse, then territory, then region, then the country's default entry. Each of the four maps
 * is keyed first by country and is filled by OfferConfigParser through the package-private
 * getters. getPayload then picks a language within the entry that matched.
 */
package com.eldalix.app.android.offers.config;

import java.util.HashMap;
import java.util.Locale;

public class OfferConfig {

    /**
     * Location key looked up at the country level.
     */
    private static final String DEFAULT_COUNTRY = "default";

    private HashMap<String, OfferPayloads> mWarehousePayloads = new HashMap<String, OfferPayloads>();
    private HashMap<String, OfferPayloads> mTerritoryPayloads = new HashMap<String, OfferPayloads>();
    private HashMap<String, OfferPayloads> mRegionPayloads = new HashMap<String, OfferPayloads>();
    private HashMap<String, OfferPayloads> mCountryPayloads = new HashMap<String, OfferPayloads>();

    HashMap<String, OfferPayloads> getPayloadWarehouseMap() {
        return mWarehousePayloads;
    }

    HashMap<String, OfferPayloads> getPayloadTerritoryMap() {
        return mTerritoryPayloads;
    }

    HashMap<String, OfferPayloads> getPayloadRegionMap() {
        return mRegionPayloads;
    }

    HashMap<String, OfferPayloads> getPayloadCountryMap() {
        return mCountryPayloads;
    }

    /**
     * Returns null when no level matches; once a level matches, a missing language does not fall
     * through to a broader level.
     */
    public OfferPayloadDefinition getPayload(String country, Locale locale, int warehouse, String territory, String region) {

        LocalizedOfferPayloads payloads = determineGeography(country, locale, warehouse, territory, region);

        if (payloads == null) {
            return null;
        } else {
            return payloads.getPayloadForLocale(locale);
        }
    }

    private LocalizedOfferPayloads determineGeography(String country, Locale locale, int warehouse, String territory, String region) {
        // Warehouse numbers are stored as string keys, so warehouse 115 is looked up as "115".
        LocalizedOfferPayloads localizedOfferPayloads = evaluatePayloadMap(mWarehousePayloads, locale, country, Integer.toString(warehouse));
        if (localizedOfferPayloads != null) {
            return localizedOfferPayloads;
        }

        localizedOfferPayloads = evaluatePayloadMap(mTerritoryPayloads, locale, country, territory);
        if (localizedOfferPayloads != null) {
            return localizedOfferPayloads;
        }

        localizedOfferPayloads = evaluatePayloadMap(mRegionPayloads, locale, country, region);
        if (localizedOfferPayloads != null) {
            return localizedOfferPayloads;
        }

        localizedOfferPayloads = evaluatePayloadMap(mCountryPayloads, locale, country, DEFAULT_COUNTRY);
        if (localizedOfferPayloads != null) {
            return localizedOfferPayloads;
        }

        return null;
    }

    /**
     * Looks up the country first and then the location key within it; a miss at either step yields
     * null, so the caller tries the next level.
     */
    private LocalizedOfferPayloads evaluatePayloadMap(HashMap<String, OfferPayloads> payloads, Locale locale, String primaryKey, String payloadKey) {

        OfferPayloads offerPayloads = payloads.get(primaryKey);
        if (offerPayloads == null) {
            return null;
        }

        return offerPayloads.getLocalizedPayloadsForKey(payloadKey);
    }
}
