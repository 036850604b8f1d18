/*
 * Builds a SettingsViewModel from four dependencies that are held as Provider objects. The
 * constructor and the static create method only store the providers. Each get() call then asks
 * every provider for a value and passes the four values to newInstance, which calls the
 * SettingsViewModel constructor. No dependency is resolved when the factory is built, and each
 * get() constructs a new view model. newInstance can also be called directly with ready objects,
 * which skips the providers.
 */
package com.eldalix.app.android.ui.setting;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.appconfig.AppConfigRepository;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope and qualifier metadata mean the bound type carries no scope annotation and none of
 * its dependencies is qualified, unlike the factories below that name one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  public SettingsViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Java evaluates arguments left to right, so the analytics provider is resolved first and the
    // data store provider last. The argument order must match the parameter order of newInstance.
    return newInstance(analyticsManagerProvider.get(), localeManagerProvider.get(), appConfigRepositoryProvider.get(), dataStorePrefManagerProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    return new SettingsViewModel_Factory(analyticsManagerProvider, localeManagerProvider, appConfigRepositoryProvider, dataStorePrefManagerProvider);
  }

  /**
   * Does not touch any provider. Callers supply instances in the constructor's parameter order,
   * and each call returns a fresh object.
   */
  public static SettingsViewModel newInstance(AnalyticsManager analyticsManager,
      LocaleManager localeManager, AppConfigRepository appConfigRepository,
      DataStorePrefManager dataStorePrefManager) {
    return new SettingsViewModel(analyticsManager, localeManager, appConfigRepository, dataStorePrefManager);
  }
}
