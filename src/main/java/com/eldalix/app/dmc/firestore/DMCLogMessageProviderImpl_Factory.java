/*
 * Builds DMCLogMessageProviderImpl, which DmcViewModule binds to DMCLogMessageProvider, from five
 * injected helpers: a DataStore preference manager, locale and hash-id utilities, general app
 * utilities and an app-version provider. Each helper is held as a provider and resolved only
 * inside get(), so creating the factory touches none of them. The Singleton scope recorded on the
 * class lets the component keep one instance, which DMCLogReportUtilImpl_Factory then receives
 * through its DMCLogMessageProvider provider.
 */
package com.eldalix.app.dmc.firestore;

import com.eldalix.app.common.util.AppUtils;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.util.AppVersionProvider;
import com.eldalix.app.util.hashid.HashIdUtil;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DMCLogMessageProviderImpl_Factory implements Factory<DMCLogMessageProviderImpl> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<HashIdUtil> hashIdUtilProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<AppVersionProvider> appVersionProvider;

  public DMCLogMessageProviderImpl_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<HashIdUtil> hashIdUtilProvider,
      Provider<AppUtils> appUtilsProvider, Provider<AppVersionProvider> appVersionProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.hashIdUtilProvider = hashIdUtilProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.appVersionProvider = appVersionProvider;
  }

  @Override
  public DMCLogMessageProviderImpl get() {
    // All five providers are resolved on every call, in the constructor's parameter order.
    return newInstance(dataStorePrefManagerProvider.get(), localeUtilProvider.get(), hashIdUtilProvider.get(), appUtilsProvider.get(), appVersionProvider.get());
  }

  // Only stores the providers; nothing is resolved here.
  public static DMCLogMessageProviderImpl_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<HashIdUtil> hashIdUtilProvider,
      Provider<AppUtils> appUtilsProvider, Provider<AppVersionProvider> appVersionProvider) {
    return new DMCLogMessageProviderImpl_Factory(dataStorePrefManagerProvider, localeUtilProvider, hashIdUtilProvider, appUtilsProvider, appVersionProvider);
  }

  // Used when the five dependencies are already in hand; it performs no lookup and no caching, so
  // each call yields a new object.
  public static DMCLogMessageProviderImpl newInstance(
      DataStorePrefManager dataStorePrefManager, LocaleUtil localeUtil, HashIdUtil hashIdUtil,
      AppUtils appUtils, AppVersionProvider appVersionProvider) {
    return new DMCLogMessageProviderImpl(dataStorePrefManager, localeUtil, hashIdUtil, appUtils, appVersionProvider);
  }
}
