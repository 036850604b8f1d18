/*
 * Parsed offer payload metadata for one language, with its timestamp exposed in milliseconds.
 */
package com.eldalix.app.android.ui.saving.offers.config;

public class OfferPayloadDefinition {
  String couponsURL;

  int lastUpdateTimestamp;

  String schemaVersion;

  boolean hasCoupons;

  public boolean getHasCoupons() {
    return hasCoupons;
  }

  /**
   * Widening to long before multiplying avoids int overflow; for example, 1700 seconds returns
   * 1700000.
   */
  public long getLastUpdateTime() {
    return ((long) lastUpdateTimestamp) * 1000;
  }

  public String getSchemaVersion() {
    return schemaVersion;
  }

  public String getUrl() {
    return couponsURL;
  }
}
