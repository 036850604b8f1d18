/*
 * Supplies GasPriceUtil to the dependency graph. get() pulls an AppConfigManager from the held
 * provider on every call and builds a fresh GasPriceUtil, with no caching in this class.
 */
package com.eldalix.app.android.ui.warehouse.gas;

import com.eldalix.app.android.data.appconfig.AppConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GasPriceUtil_Factory implements Factory<GasPriceUtil> {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  public GasPriceUtil_Factory(Provider<AppConfigManager> appConfigManagerProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public GasPriceUtil get() {
    return newInstance(appConfigManagerProvider.get());
  }

  public static GasPriceUtil_Factory create(Provider<AppConfigManager> appConfigManagerProvider) {
    return new GasPriceUtil_Factory(appConfigManagerProvider);
  }

  // Builds directly from a ready AppConfigManager without the provider; get() ends up here after
  // resolving its provider.
  public static GasPriceUtil newInstance(AppConfigManager appConfigManager) {
    return new GasPriceUtil(appConfigManager);
  }
}
