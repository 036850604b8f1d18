/*
 * Parse handler for OfferPayloadDefinition: getInstance supplies an empty object and parse copies
 * four JSON keys into its fields. A missing key falls back to a null URL or schema, a 0 timestamp,
 * or false for hasCoupons.
 */
package com.eldalix.app.android.ui.saving.offers.config;

import com.raizlabs.android.parser.ParseHandler;
import com.raizlabs.android.parser.Parser;

public final class OfferPayloadDefinition$ParseDefinition implements ParseHandler<OfferPayloadDefinition> {
  @Override
  public final OfferPayloadDefinition getInstance() {
    return new OfferPayloadDefinition();
  }

  @Override
  public final void parse(OfferPayloadDefinition parseable, Object data, Parser parser) {
    parseable.couponsURL = (String) parser.getValue(data, "couponsURL", null, false);
    parseable.lastUpdateTimestamp = (Integer) parser.getValue(data, "lastUpdateTimestamp", 0, false);
    parseable.schemaVersion = (String) parser.getValue(data, "schemaVersion", null, false);
    parseable.hasCoupons = (Boolean) parser.getValue(data, "hasCoupons", false, false);
  }
}
