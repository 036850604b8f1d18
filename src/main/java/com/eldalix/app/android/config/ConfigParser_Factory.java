package com.eldalix.app.android.config;

import android.content.Context;

import com.eldalix.app.android.ui.saving.offers.config.OfferConfigParser;
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.locale.LocaleUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConfigParser_Factory implements Factory<ConfigParser> {
  private final Provider<Context> contextProvider;

  private final Provider<OfferConfigParser> offerConfigParserProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<BaseUrlRepository> baseUrlRepositoryProvider;

  public ConfigParser_Factory(Provider<Context> contextProvider,
      Provider<OfferConfigParser> offerConfigParserProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.offerConfigParserProvider = offerConfigParserProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.baseUrlRepositoryProvider = baseUrlRepositoryProvider;
  }

  @Override
  public ConfigParser get() {
    return newInstance(contextProvider.get(), offerConfigParserProvider.get(), generalPreferencesProvider.get(), localeManagerProvider.get(), localeUtilProvider.get(), baseUrlRepositoryProvider.get());
  }

  public static ConfigParser_Factory create(Provider<Context> contextProvider,
      Provider<OfferConfigParser> offerConfigParserProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider) {
    return new ConfigParser_Factory(contextProvider, offerConfigParserProvider, generalPreferencesProvider, localeManagerProvider, localeUtilProvider, baseUrlRepositoryProvider);
  }

  public static ConfigParser newInstance(Context context, OfferConfigParser offerConfigParser,
      GeneralPreferences generalPreferences, LocaleManager localeManager, LocaleUtil localeUtil,
      BaseUrlRepository baseUrlRepository) {
    return new ConfigParser(context, offerConfigParser, generalPreferences, localeManager, localeUtil, baseUrlRepository);
  }
}
