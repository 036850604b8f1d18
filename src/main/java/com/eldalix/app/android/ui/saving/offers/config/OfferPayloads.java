/*
 * Maps one geography key (a warehouse number, region, territory or "default") to its per-language
 * payloads; the parser fills the map.
 */
package com.eldalix.app.android.ui.saving.offers.config;

import androidx.collection.ArrayMap;

import java.util.Map;

public class OfferPayloads {
  private Map<String, LocalizedOfferPayloads> mPayloads = new ArrayMap<>();

  public LocalizedOfferPayloads getLocalizedPayloadsForKey(String key) {
    return mPayloads.get(key);
  }

  Map<String, LocalizedOfferPayloads> getPayloadMap() {
    return mPayloads;
  }
}
