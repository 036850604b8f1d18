/*
 * Fills an OfferPayloadDefinition field by field from parsed data, for ParserHolder.parse.
 */
package com.eldalix.app.android.offers.config;

import com.raizlabs.android.parser.ParseHandler;
import com.raizlabs.android.parser.Parser;

public final class OfferPayloadDefinition$ParseDefinition implements ParseHandler<OfferPayloadDefinition> {
  public final OfferPayloadDefinition getInstance() {
    return new OfferPayloadDefinition();
  }

  public final void parse(OfferPayloadDefinition model, Object data, Parser holder) {
    // Missing keys take the defaults given here: null for the URL and the schema version, 0 for
    // the timestamp and false for hasCoupons.
    model.couponsURL = (java.lang.String) holder.getValue(data, "couponsURL", null, false);
    model.lastUpdateTimestamp = (java.lang.Integer) holder.getValue(data, "lastUpdateTimestamp", Integer.valueOf((int) 0), false);
    model.schemaVersion = (java.lang.String) holder.getValue(data, "schemaVersion", null, false);
    model.hasCoupons = (java.lang.Boolean) holder.getValue(data, "hasCoupons", Boolean.valueOf((boolean) false), false);
  }
}
