/*
 * Builds RemoteStringsImpl from five dependencies: configuration, a JSON parser, translation
 * analytics, the global app state store and the string cache. get resolves each provider in a
 * fixed order and hands the results to newInstance, which calls the constructor with the same
 * argument order. The singleton scope in the metadata is not enforced here, since this class keeps
 * no instance and makes a new object per get.
 */
package com.eldalix.app.translation.localizedstrings;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.translation.analytics.TranslationAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteStringsImpl_Factory implements Factory<RemoteStringsImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<TranslationAnalytics> analyticsProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  // Typed as the concrete RemoteStringsCacheImpl rather than the RemoteStringCache interface, so
  // this dependency resolves to that class directly.
  private final Provider<RemoteStringsCacheImpl> remoteStringCacheProvider;

  public RemoteStringsImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider, Provider<TranslationAnalytics> analyticsProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<RemoteStringsCacheImpl> remoteStringCacheProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeProvider = storeProvider;
    this.remoteStringCacheProvider = remoteStringCacheProvider;
  }

  @Override
  public RemoteStringsImpl get() {
    // Each provider is asked for its value on every get; the argument order must match the
    // constructor's parameter order.
    return newInstance(configurationProvider.get(), jsonProvider.get(), analyticsProvider.get(), storeProvider.get(), remoteStringCacheProvider.get());
  }

  // Only stores the providers; nothing is resolved until get is called.
  public static RemoteStringsImpl_Factory create(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider, Provider<TranslationAnalytics> analyticsProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<RemoteStringsCacheImpl> remoteStringCacheProvider) {
    return new RemoteStringsImpl_Factory(configurationProvider, jsonProvider, analyticsProvider, storeProvider, remoteStringCacheProvider);
  }

  public static RemoteStringsImpl newInstance(Configuration configuration, Json json,
      TranslationAnalytics analytics, Store<GlobalAppState> store,
      RemoteStringsCacheImpl remoteStringCache) {
    return new RemoteStringsImpl(configuration, json, analytics, store, remoteStringCache);
  }
}
