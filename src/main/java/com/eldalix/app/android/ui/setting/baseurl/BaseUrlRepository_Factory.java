/*
 * Builds BaseUrlRepository instances for Dagger from three providers: a context, general
 * preferences and a locale manager. The constructor only stores the providers. Each get() pulls
 * one value from every provider and passes them to newInstance, which calls the repository
 * constructor. create() is the static way to wrap the providers, and newInstance() skips them when
 * the three arguments are already in hand.
 */
package com.eldalix.app.android.ui.setting.baseurl;

import android.content.Context;

import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope and the application-context qualifier are recorded only as metadata here;
 * get() itself builds a new repository on every call.
 */
@ScopeMetadata(value = "javax.inject.Singleton")
@QualifierMetadata(value = {"dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseUrlRepository_Factory implements Factory<BaseUrlRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  public BaseUrlRepository_Factory(Provider<Context> contextProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.contextProvider = contextProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public BaseUrlRepository get() {
    return newInstance(contextProvider.get(), generalPreferencesProvider.get(), localeManagerProvider.get());
  }

  public static BaseUrlRepository_Factory create(
      Provider<Context> contextProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new BaseUrlRepository_Factory(contextProvider, generalPreferencesProvider, localeManagerProvider);
  }

  public static BaseUrlRepository newInstance(Context context,
      GeneralPreferences generalPreferences, LocaleManager localeManager) {
    return new BaseUrlRepository(context, generalPreferences, localeManager);
  }
}
