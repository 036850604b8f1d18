/*
 * Dagger factory that builds AdButlerBeaconTriggerImpl from two injected providers, an
 * OkHttpClientFactory and an OkHttpClient. get() pulls both providers and hands them to
 * newInstance, which calls the constructor in that argument order.
 */
package com.eldalix.app.sdui.bff;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

/**
 * The Singleton scope recorded here is not applied by this class: every get() builds a new
 * instance, so single-instance reuse depends on whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdButlerBeaconTriggerImpl_Factory implements Factory<AdButlerBeaconTriggerImpl> {
  private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AdButlerBeaconTriggerImpl_Factory(
      Provider<OkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AdButlerBeaconTriggerImpl get() {
    return newInstance(okHttpClientFactoryProvider.get(), okHttpClientProvider.get());
  }

  public static AdButlerBeaconTriggerImpl_Factory create(
      Provider<OkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AdButlerBeaconTriggerImpl_Factory(okHttpClientFactoryProvider, okHttpClientProvider);
  }

  // Lets callers construct the object directly from ready values, skipping the providers.
  public static AdButlerBeaconTriggerImpl newInstance(OkHttpClientFactory okHttpClientFactory,
      OkHttpClient okHttpClient) {
    return new AdButlerBeaconTriggerImpl(okHttpClientFactory, okHttpClient);
  }
}
