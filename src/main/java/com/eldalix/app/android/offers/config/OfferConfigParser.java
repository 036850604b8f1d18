/*
 * Builds an OfferConfig from a JSON object whose top-level keys are countries. Each country object
 * may hold warehouses, territories, regions and country sections, and each section maps a location
 * key to an object keyed by language. parseOfferConfig walks the countries and uses
 * parseOfferPayloads and then parseLocalizedOfferPayloads for each section, storing only the
 * sections that are present. Each country entry also passes its next mailer dates to OfferManager.
 */
package com.eldalix.app.android.offers.config;

import com.eldalix.app.android.offers.OfferManager;
import com.raizlabs.android.coreutils.json.JSONHelper;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.parser.ParseException;
import com.raizlabs.android.parser.ParserHolder;

import java.util.HashMap;

import org.json.JSONObject;

public class OfferConfigParser {
    public static OfferConfig parseOfferConfig(JSONObject jsonObject) {
        // A null input gives null rather than an empty config.
        if (jsonObject == null) {
            return null;
        }

        final OfferConfig offerConfig = new OfferConfig();
        JSONHelper.runOverKeys(jsonObject, new JSONHelper.JSONKeyDelegate() {
            @Override
            public void execute(JSONObject jsonDict, String key) {
                // optJSONObject gives null when the value is not an object; in that case no
                // section is stored and the mailer dates are skipped.
                JSONObject payloadsJsonDict = jsonDict.optJSONObject(key);
                updateGeographicHashMaps(key, payloadsJsonDict, Keys.WAREHOUSES, offerConfig.getPayloadWarehouseMap());
                updateGeographicHashMaps(key, payloadsJsonDict, Keys.TERRITORIES, offerConfig.getPayloadTerritoryMap());
                updateGeographicHashMaps(key, payloadsJsonDict, Keys.REGIONS, offerConfig.getPayloadRegionMap());
                updateGeographicHashMaps(key, payloadsJsonDict, Keys.COUNTRY, offerConfig.getPayloadCountryMap());
                if (payloadsJsonDict == null) {
                    return;
                }
                // Called again for each country entry that is an object, so with several countries
                // the entry visited last determines the dates.
                OfferManager.getInstance().setMailerStartDate(payloadsJsonDict.optString("nextMailerStartDate"));
                OfferManager.getInstance().setMailerEndDate(payloadsJsonDict.optString("nextMailerEndDate"));
            }

            private void updateGeographicHashMaps(String key, JSONObject payloadsJsonDict, String locationKey, HashMap<String, OfferPayloads> payloadMap) {
                if (payloadsJsonDict == null) {
                    return;
                }

                JSONObject warehousesJsonObject = payloadsJsonDict.optJSONObject(locationKey);
                OfferPayloads payloads = parseOfferPayloads(warehousesJsonObject);
                // A missing section leaves the country out of that level's map, so a lookup at
                // that level falls through to the next one.
                if (payloads != null) {
                    payloadMap.put(key, payloads);
                }
            }
        });

        return offerConfig;
    }

    class Keys {
        static final String WAREHOUSES = "warehouses";
        static final String TERRITORIES = "territories";
        static final String REGIONS = "regions";
        static final String COUNTRY = "country";
    }

    /**
     * Returns a non-null, possibly empty, map whenever the section object exists.
     */
    private static OfferPayloads parseOfferPayloads(JSONObject offerPayloadsJsonObject) {

        if (offerPayloadsJsonObject == null) {
            return null;
        }

        final OfferPayloads offerPayloads = new OfferPayloads();
        JSONHelper.runOverKeys(offerPayloadsJsonObject, new JSONHelper.JSONKeyDelegate() {
            @Override
            public void execute(JSONObject jsonDict, String key) {
                JSONObject localizedPayloadsJsonDict = jsonDict.optJSONObject(key);
                LocalizedOfferPayloads localized = parseLocalizedOfferPayloads(localizedPayloadsJsonDict);
                if (localized != null) {
                    offerPayloads.getPayloadMap().put(key, localized);
                }
            }
        });

        return offerPayloads;
    }

    private static LocalizedOfferPayloads parseLocalizedOfferPayloads(JSONObject localizedPayloadsJsonDict) {
        if (localizedPayloadsJsonDict == null) {
            return null;
        }

        final LocalizedOfferPayloads localizedOfferPayloads = new LocalizedOfferPayloads();
        JSONHelper.runOverKeys(localizedPayloadsJsonDict, new JSONHelper.JSONKeyDelegate() {
            @Override
            public void execute(JSONObject jsonDict, String key) {
                JSONObject payloadJsonDict = jsonDict.optJSONObject(key);
                try {
                    // A definition that fails to parse is logged and skipped, and the other
                    // languages in the same object are still kept.
                    OfferPayloadDefinition definition = ParserHolder.parse(OfferPayloadDefinition.class, payloadJsonDict);
                    if (definition != null) {
                        localizedOfferPayloads.getPayloadLanguageMap().put(key, definition);
                    }
                } catch (ParseException e) {
                    Logger.e(OfferConfigParser.class.getSimpleName(), "error parsing offer payloads", e);
                }
            }
        });

        // Returned even when empty, so the location is still stored and a lookup that stops there
        // finds no language.
        return localizedOfferPayloads;
    }
}
