/*
 * Dagger factory for AppConfigProvider, which needs six dependencies: the Firebase manager, Gson,
 * analytics, locale handling, app configuration and a coroutine dispatcher. create() captures one
 * provider per dependency. get() resolves all six at call time and forwards them to newInstance(),
 * which calls the constructor in the same order. The singleton scope in the metadata means the
 * component, not this factory, keeps a single AppConfigProvider alive.
 */
package com.eldalix.app.android.data.appconfig;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.core.configuration.Configuration;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.android.di.DefaultDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppConfigProvider_Factory implements Factory<AppConfigProvider> {
  private final Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public AppConfigProvider_Factory(Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<Gson> gsonProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<Configuration> configurationProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.costcoFirebaseManagerProvider = costcoFirebaseManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.configurationProvider = configurationProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public AppConfigProvider get() {
    // All six providers are called on each get(). Any dependency that is unscoped is therefore
    // created anew for each AppConfigProvider built here.
    return newInstance(costcoFirebaseManagerProvider.get(), gsonProvider.get(), analyticsManagerProvider.get(), localeManagerProvider.get(), configurationProvider.get(), defaultDispatcherProvider.get());
  }

  public static AppConfigProvider_Factory create(
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<Configuration> configurationProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new AppConfigProvider_Factory(costcoFirebaseManagerProvider, gsonProvider, analyticsManagerProvider, localeManagerProvider, configurationProvider, defaultDispatcherProvider);
  }

  // The argument order mirrors AppConfigProvider's constructor. The six parameter types all
  // differ, so a misordering would not compile.
  public static AppConfigProvider newInstance(
      CostcoFirebaseManager costcoFirebaseManager, Gson gson, AnalyticsManager analyticsManager,
      LocaleManager localeManager, Configuration configuration,
      CoroutineDispatcher defaultDispatcher) {
    return new AppConfigProvider(costcoFirebaseManager, gson, analyticsManager, localeManager, configuration, defaultDispatcher);
  }
}
