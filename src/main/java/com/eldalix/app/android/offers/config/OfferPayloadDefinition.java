/*
 * Holds one parsed offer payload: the coupons URL, the update time, the schema version and whether
 * coupons exist.
 */
package com.eldalix.app.android.offers.config;

public class OfferPayloadDefinition {

    String couponsURL;

    int lastUpdateTimestamp;

    String schemaVersion;

    boolean hasCoupons;

    public String getUrl() {
        return couponsURL;
    }

    public long getLastUpdateTime() {
        // The long multiply matters: 1,500,000,000 seconds becomes 1,500,000,000,000 ms, which is
        // beyond int range.
        return lastUpdateTimestamp * 1000L; // convert to millis
    }

    public String getSchemaVersion() {
        return schemaVersion;
    }

    public boolean getHasCoupons() {
        return hasCoupons;
    }

}
