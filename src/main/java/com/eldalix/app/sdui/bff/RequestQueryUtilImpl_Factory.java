/*
 * Builds RequestQueryUtilImpl for Dagger from four dependencies: DataStorePrefManager,
 * BffGeneralPreferences, LocaleUtil and CookieUtil. Each field holds a provider rather than a
 * value, so nothing is resolved until get() runs. get() asks every provider afresh and passes the
 * results to newInstance, which forwards them straight to the constructor. create() is the static
 * entry point that wraps the providers. Nothing is cached here, so any single-instance behaviour
 * implied by the singleton scope has to come from whatever holds this factory.
 */
package com.eldalix.app.sdui.bff;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RequestQueryUtilImpl_Factory implements Factory<RequestQueryUtilImpl> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<BffGeneralPreferences> bffGeneralPreferencesProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  public RequestQueryUtilImpl_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<BffGeneralPreferences> bffGeneralPreferencesProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<CookieUtil> cookieUtilProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.bffGeneralPreferencesProvider = bffGeneralPreferencesProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.cookieUtilProvider = cookieUtilProvider;
  }

  @Override
  public RequestQueryUtilImpl get() {
    // Java evaluates arguments left to right, so the DataStorePrefManager is obtained first. If a
    // provider throws, construction stops before any later provider is called.
    return newInstance(dataStorePrefManagerProvider.get(), bffGeneralPreferencesProvider.get(), localeUtilProvider.get(), cookieUtilProvider.get());
  }

  public static RequestQueryUtilImpl_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<BffGeneralPreferences> bffGeneralPreferencesProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<CookieUtil> cookieUtilProvider) {
    return new RequestQueryUtilImpl_Factory(dataStorePrefManagerProvider, bffGeneralPreferencesProvider, localeUtilProvider, cookieUtilProvider);
  }

  public static RequestQueryUtilImpl newInstance(DataStorePrefManager dataStorePrefManager,
      BffGeneralPreferences bffGeneralPreferences, LocaleUtil localeUtil, CookieUtil cookieUtil) {
    return new RequestQueryUtilImpl(dataStorePrefManager, bffGeneralPreferences, localeUtil, cookieUtil);
  }
}
