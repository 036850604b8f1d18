/*
 * Builds an OfferConfig from JSON nested four levels deep: country, then a geography section, then
 * a warehouse, territory, region or default key, then a language code whose object becomes an
 * OfferPayloadDefinition. parseOfferConfig drives the walk, parseOfferPayloads handles one
 * section, and parseLocalizedOfferPayloads handles the language level. While walking the
 * countries, it also passes each country's next mailer dates to OfferManager.
 */
package com.eldalix.app.android.ui.saving.offers.config;

import android.util.Log;

import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.raizlabs.android.coreutils.json.JSONHelper;
import com.raizlabs.android.parser.ParseException;
import com.raizlabs.android.parser.ParserHolder;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class OfferConfigParser {
  private static final String TAG = "OfferConfigParser";

  @Inject OfferManager offerManager;

  @Inject public OfferConfigParser(OfferManager offerManager) {
    this.offerManager = offerManager;
  }

  /**
   * Returns a non-null, possibly empty instance for any non-null input. A language whose value
   * fails to parse is logged and left out, so one bad entry does not drop its siblings.
   */
  private LocalizedOfferPayloads parseLocalizedOfferPayloads(JSONObject jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    final LocalizedOfferPayloads payloadLanguageMap = new LocalizedOfferPayloads();
    JSONHelper.runOverKeys(jsonObject, new JSONHelper.JSONKeyDelegate() {
      @Override
      public void execute(final JSONObject json, final String key) {
        JSONObject object = json.optJSONObject(key);

        OfferPayloadDefinition payloadDefinition;
        try {
          payloadDefinition = ParserHolder.parse(OfferPayloadDefinition.class, object);
          if (payloadDefinition != null) {
            payloadLanguageMap.getPayloadLanguageMap().put(key, payloadDefinition);
          }
        } catch (ParseException e) {
          Log.e(TAG, "error parsing offer payloads", e);
        }
      }
    });
    return payloadLanguageMap;
  }

  private OfferPayloads parseOfferPayloads(JSONObject jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    final OfferPayloads payloadMap = new OfferPayloads();
    // Each key here is a warehouse number, territory, region, or "default". A non-object value is
    // skipped, but an empty object still gets an entry.
    JSONHelper.runOverKeys(jsonObject, (json, key) -> {
      JSONObject object = json.optJSONObject(key);

      LocalizedOfferPayloads languagePayload = parseLocalizedOfferPayloads(object);
      if (languagePayload != null) {
        payloadMap.getPayloadMap().put(key, languagePayload);
      }
    });
    return payloadMap;
  }

  public OfferConfig parseOfferConfig(JSONObject jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    final OfferConfig offerConfig = new OfferConfig();
    JSONHelper.runOverKeys(jsonObject, new JSONHelper.JSONKeyDelegate() {
      // A missing or non-object section gives null from optJSONObject and is skipped, so that
      // country stays absent from the given geography map.
      private void updateGeographicHashMaps(String country, JSONObject countryObject, String keyName,
                                            Map<String, OfferPayloads> payloadsByCountry) {
        if (countryObject != null) {
          JSONObject warehouseObject = countryObject.optJSONObject(keyName);
          OfferPayloads warehousePayloads = parseOfferPayloads(warehouseObject);
          if (warehousePayloads != null) {
            payloadsByCountry.put(country, warehousePayloads);
          }
        }
      }

      @Override
      public void execute(JSONObject json, String key) {
        JSONObject object = json.optJSONObject(key);
        if (object == null) {
          return;
        }
        updateGeographicHashMaps(key, object, Keys.WAREHOUSES, offerConfig.getPayloadWarehouseMap());
        updateGeographicHashMaps(key, object, Keys.TERRITORIES, offerConfig.getPayloadTerritoryMap());
        updateGeographicHashMaps(key, object, Keys.REGIONS, offerConfig.getPayloadRegionMap());
        updateGeographicHashMaps(key, object, Keys.COUNTRY, offerConfig.getPayloadCountryMap());
        // Called once per country object, in iteration order. optString returns an empty string
        // when a date key is absent.
        offerManager.setMailerStartDate(object.optString("nextMailerStartDate"));
        offerManager.setMailerEndDate(object.optString("nextMailerEndDate"));
      }
    });
    return offerConfig;
  }

  class Keys {
    static final String COUNTRY = "country";
    static final String REGIONS = "regions";
    static final String TERRITORIES = "territories";
    static final String WAREHOUSES = "warehouses";

    /**
     * Throws so the constant holder is never instantiated, not even reflectively.
     */
    private Keys() {
      throw new IllegalStateException("Keys constant class");
    }
  }
}
