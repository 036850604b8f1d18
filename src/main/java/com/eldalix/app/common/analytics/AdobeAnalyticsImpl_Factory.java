/*
 * Dagger factory that assembles AdobeAnalyticsImpl from ten providers, one for each constructor
 * argument. The qualifier metadata ties the Context to the Hilt application context and the
 * CoroutineDispatcher to the DefaultDispatcher qualifier. Each get() resolves nine of the
 * providers. It hands the AdvertisingCookieUtil provider over unresolved, so that dependency is
 * fetched only when AdobeAnalyticsImpl asks for it. The providers are read only inside get(), so
 * building the factory creates no dependencies.
 */
package com.eldalix.app.common.analytics;

import android.content.Context;

import com.eldalix.app.common.adobe.AdobeInitializer;
import com.eldalix.app.common.adobe.NotificationGeneralPreferences;
import com.eldalix.app.common.util.AdvertisingCookieUtil;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.eldalix.app.common.di.DefaultDispatcher"
})
@DaggerGenerated
public final class AdobeAnalyticsImpl_Factory implements Factory<AdobeAnalyticsImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  // Kept as a provider all the way into AdobeAnalyticsImpl; this factory never calls its get().
  private final Provider<AdvertisingCookieUtil> cookieUtilProvider;

  // Separate from cookieUtilProvider: this one supplies a CookieUtil and is resolved on each
  // get(), while the other supplies an AdvertisingCookieUtil lazily.
  private final Provider<CookieUtil> cookieUtilProvider2;

  private final Provider<AdobeInitializer> adobeInitializerProvider;

  private final Provider<NotificationGeneralPreferences> generalPreferencesProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  // Delivers the dispatcher bound under the DefaultDispatcher qualifier, as the class metadata
  // records.
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<AdobeAnalyticsRemoteConfig> adobeAnalyticsRemoteConfigProvider;

  public AdobeAnalyticsImpl_Factory(Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<AdvertisingCookieUtil> cookieUtilProvider, Provider<CookieUtil> cookieUtilProvider2,
      Provider<AdobeInitializer> adobeInitializerProvider,
      Provider<NotificationGeneralPreferences> generalPreferencesProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<AdobeAnalyticsRemoteConfig> adobeAnalyticsRemoteConfigProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.cookieUtilProvider2 = cookieUtilProvider2;
    this.adobeInitializerProvider = adobeInitializerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.adobeAnalyticsRemoteConfigProvider = adobeAnalyticsRemoteConfigProvider;
  }

  @Override
  public AdobeAnalyticsImpl get() {
    // Each call resolves nine providers afresh, so the new object receives whatever those bindings
    // hand out at that moment. Only the cookie provider is passed through as it is.
    return newInstance(contextProvider.get(), configurationProvider.get(), featureFlagProvider.get(), cookieUtilProvider, cookieUtilProvider2.get(), adobeInitializerProvider.get(), generalPreferencesProvider.get(), dataStorePrefManagerProvider.get(), defaultDispatcherProvider.get(), adobeAnalyticsRemoteConfigProvider.get());
  }

  // Static entry point that matches the constructor and resolves nothing.
  public static AdobeAnalyticsImpl_Factory create(Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<AdvertisingCookieUtil> cookieUtilProvider, Provider<CookieUtil> cookieUtilProvider2,
      Provider<AdobeInitializer> adobeInitializerProvider,
      Provider<NotificationGeneralPreferences> generalPreferencesProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<AdobeAnalyticsRemoteConfig> adobeAnalyticsRemoteConfigProvider) {
    return new AdobeAnalyticsImpl_Factory(contextProvider, configurationProvider, featureFlagProvider, cookieUtilProvider, cookieUtilProvider2, adobeInitializerProvider, generalPreferencesProvider, dataStorePrefManagerProvider, defaultDispatcherProvider, adobeAnalyticsRemoteConfigProvider);
  }

  // Builds AdobeAnalyticsImpl directly from ready values and bypasses the providers. The cookie
  // argument must still be a javax.inject.Provider, which matches the deferred lookup in the
  // constructor.
  public static AdobeAnalyticsImpl newInstance(Context context, Configuration configuration,
      FeatureFlag featureFlag, javax.inject.Provider<AdvertisingCookieUtil> cookieUtilProvider,
      CookieUtil cookieUtil, AdobeInitializer adobeInitializer,
      NotificationGeneralPreferences generalPreferences,
      DataStorePrefManager dataStorePrefManager, CoroutineDispatcher defaultDispatcher,
      AdobeAnalyticsRemoteConfig adobeAnalyticsRemoteConfig) {
    return new AdobeAnalyticsImpl(context, configuration, featureFlag, cookieUtilProvider, cookieUtil, adobeInitializer, generalPreferences, dataStorePrefManager, defaultDispatcher, adobeAnalyticsRemoteConfig);
  }
}
