/*
 * Picks the offer payload for a shopper from geography and locale. Four maps, each keyed by
 * country, hold OfferPayloads keyed by warehouse number, region, territory, or the literal
 * "default". getPayload walks them from most to least specific and then hands the chosen
 * LocalizedOfferPayloads the locale.
 */
package com.eldalix.app.android.ui.saving.offers.config;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.util.Locale;
import java.util.Map;

public class OfferConfig {
  /**
   * Key inside the country-level OfferPayloads, not a country code; the country fallback only
   * matches an entry stored under this name.
   */
  private static final String DEFAULT_COUNTRY = "default";

  private final Map<String, OfferPayloads> mWarehousePayloads = new ArrayMap<>();
  private final Map<String, OfferPayloads> mTerritoryPayloads = new ArrayMap<>();
  private final Map<String, OfferPayloads> mRegionPayloads = new ArrayMap<>();
  private final Map<String, OfferPayloads> mCountryPayloads = new ArrayMap<>();

  /**
   * The order is warehouse, region, territory, then country, and the first non-null match wins.
   * For example, country "US" with warehouse 12 tries mWarehousePayloads["US"]["12"] before
   * mRegionPayloads["US"][region].
   */
  private LocalizedOfferPayloads determineGeography(String country, int warehouse,
                                                    String territory, String region) {
    LocalizedOfferPayloads localizedOfferPayloads;
    localizedOfferPayloads = evaluatePayloadMap(mWarehousePayloads, country,
        Integer.toString(warehouse));
    if (localizedOfferPayloads != null) {
      return localizedOfferPayloads;
    }
    localizedOfferPayloads = evaluatePayloadMap(mRegionPayloads, country, region);
    if (localizedOfferPayloads != null) {
      return localizedOfferPayloads;
    }
    localizedOfferPayloads = evaluatePayloadMap(mTerritoryPayloads, country, territory);
    if (localizedOfferPayloads != null) {
      return localizedOfferPayloads;
    }
    localizedOfferPayloads = evaluatePayloadMap(mCountryPayloads, country, DEFAULT_COUNTRY);
    return localizedOfferPayloads;
  }

  /**
   * Two-level lookup that returns null when the country has no entry in this map or its inner map
   * lacks the key.
   */
  private LocalizedOfferPayloads evaluatePayloadMap(Map<String, OfferPayloads> map,
                                                    String country, String key) {
    OfferPayloads payloads = map.get(country);
    if (payloads == null) {
      return null;
    }
    return payloads.getLocalizedPayloadsForKey(key);
  }

  public OfferPayloadDefinition getPayload(@NonNull Context context, String country,
                                           Locale locale, int warehouse,
                                           String territory, String region) {
    LocalizedOfferPayloads localizedPayload =
        determineGeography(country, warehouse, territory, region);
    // Null here means no geography level matched; a match can still give null when neither the
    // locale's language nor the fallback language has an entry.
    if (localizedPayload == null) {
      return null;
    }
    return localizedPayload.getPayloadForLocale(context, locale);
  }

  Map<String, OfferPayloads> getPayloadCountryMap() {
    return mCountryPayloads;
  }

  Map<String, OfferPayloads> getPayloadRegionMap() {
    return mRegionPayloads;
  }

  Map<String, OfferPayloads> getPayloadTerritoryMap() {
    return mTerritoryPayloads;
  }

  Map<String, OfferPayloads> getPayloadWarehouseMap() {
    return mWarehousePayloads;
  }
}
