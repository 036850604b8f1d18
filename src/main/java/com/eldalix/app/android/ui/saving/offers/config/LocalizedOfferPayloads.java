/*
 * Holds one offer payload definition per language code and resolves a locale to one of them. The
 * parser fills the map through getPayloadLanguageMap. Lookups use the locale's language and fall
 * back to the language of the LocaleManager config locale, reached through the Hilt entry point.
 */
package com.eldalix.app.android.ui.saving.offers.config;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.android.util.locale.LocaleManager;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.Locale;
import java.util.Map;

public class LocalizedOfferPayloads {
  /**
   * Keyed by language code exactly as written in the config JSON, such as "en"; the parser writes
   * into it directly.
   */
  private Map<String, OfferPayloadDefinition> mPayloadsByLanguage = new ArrayMap<>();

  private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
    return EntryPointAccessors.fromApplication(context.getApplicationContext(),
        HiltEntryPoint.class);
  }

  private LocaleManager getLocaleManager(@NonNull Context context) {
    return getHiltEntryPoint(context).localeManager();
  }

  private OfferPayloadDefinition getPayloadForLanguage(@NonNull Context context, String language) {
    OfferPayloadDefinition definition = mPayloadsByLanguage.get(language);
    if (definition == null) {
      // Fallback example: a "fr" request with only "en" stored returns the "en" entry when the
      // config locale's language is "en"; if that language is missing too, the result is null.
      Locale defaultLocale = getLocaleManager(context).getLocaleForConfig(true);
      definition = mPayloadsByLanguage.get(defaultLocale.getLanguage());
    }
    return definition;
  }

  public OfferPayloadDefinition getPayloadForLocale(@NonNull Context context, Locale locale) {
    return getPayloadForLanguage(context, locale.getLanguage());
  }

  Map<String, OfferPayloadDefinition> getPayloadLanguageMap() {
    return mPayloadsByLanguage;
  }

  @EntryPoint
  @InstallIn(SingletonComponent.class)
  interface HiltEntryPoint {
    LocaleManager localeManager();

    OfferManager offerManager();
  }
}
