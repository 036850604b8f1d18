/*
 * Dagger factory that builds WarehouseManagerImpl in two steps. get() resolves the constructor
 * dependencies and constructs through newInstance, then injects the configuration field through
 * the members injector, so the instance is complete only after both steps. The LocaleManager
 * provider is passed on unresolved, so the manager fetches it lazily at each use. The
 * ScopeMetadata records singleton scope, yet this factory itself creates a new instance on every
 * get().
 */
package com.eldalix.app.android.ui.warehouse;

import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WarehouseManagerImpl_Factory implements Factory<WarehouseManagerImpl> {
  private final Provider<VolleyManager> volleyManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Configuration> configurationProvider;

  public WarehouseManagerImpl_Factory(Provider<VolleyManager> volleyManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<Logger> loggerProvider,
      Provider<Configuration> configurationProvider) {
    this.volleyManagerProvider = volleyManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.loggerProvider = loggerProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public WarehouseManagerImpl get() {
    // Each construction here also overwrites WarehouseManagerImpl.instance.
    WarehouseManagerImpl instance = newInstance(volleyManagerProvider.get(), generalPreferencesProvider.get(), gsonProvider.get(), localeManagerProvider, loggerProvider.get());
    WarehouseManagerImpl_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    return instance;
  }

  // Wraps the six providers without resolving any of them; they are resolved in get().
  public static WarehouseManagerImpl_Factory create(Provider<VolleyManager> volleyManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<Logger> loggerProvider,
      Provider<Configuration> configurationProvider) {
    return new WarehouseManagerImpl_Factory(volleyManagerProvider, generalPreferencesProvider, gsonProvider, localeManagerProvider, loggerProvider, configurationProvider);
  }

  // Builds without field injection, so the returned instance has a null configuration until
  // injectConfiguration runs.
  public static WarehouseManagerImpl newInstance(VolleyManager volleyManager,
      GeneralPreferences generalPreferences, Gson gson,
      javax.inject.Provider<LocaleManager> localeManager, Logger logger) {
    return new WarehouseManagerImpl(volleyManager, generalPreferences, gson, localeManager, logger);
  }
}
