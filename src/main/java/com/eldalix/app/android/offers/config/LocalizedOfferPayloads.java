/*
 * Holds one offer payload definition per language code and resolves a locale to one of them,
 * falling back to the language of the configured default locale.
 */
package com.eldalix.app.android.offers.config;

import com.eldalix.app.android.util.locale.LocaleManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocalizedOfferPayloads {

    private HashMap<String, OfferPayloadDefinition> mPayloadsByLanguage = new HashMap<String, OfferPayloadDefinition>();

    /**
     * Package-private so that OfferConfigParser can fill the map.
     */
    Map<String, OfferPayloadDefinition> getPayloadLanguageMap() {
        return mPayloadsByLanguage;
    }

    public OfferPayloadDefinition getPayloadForLocale(Locale locale) {
        return getPayloadForLanguage(locale.getLanguage());
    }

    public OfferPayloadDefinition getPayloadForLanguage(String language) {
        OfferPayloadDefinition definition = mPayloadsByLanguage.get(language);
        // A language without an entry, such as "fr" when only "en" exists, falls back to the
        // language LocaleManager gives for config; the result is null if that is missing too.
        if (definition == null) {
            definition = mPayloadsByLanguage.get(LocaleManager.get().getLocaleForConfig(true).getLanguage());
        }

        return definition;
    }
}
