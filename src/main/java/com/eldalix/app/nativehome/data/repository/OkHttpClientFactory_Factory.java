/*
 * Dagger factory that wraps a Provider of OkHttpClient and, on get(), builds an
 * OkHttpClientFactory around the client it resolves. The singleton scope is recorded but not
 * enforced here.
 */
package com.eldalix.app.nativehome.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OkHttpClientFactory_Factory implements Factory<OkHttpClientFactory> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public OkHttpClientFactory_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OkHttpClientFactory get() {
    // Each call resolves the client and builds a new OkHttpClientFactory; it reuses nothing
    // between calls.
    return newInstance(okHttpClientProvider.get());
  }

  public static OkHttpClientFactory_Factory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new OkHttpClientFactory_Factory(okHttpClientProvider);
  }

  public static OkHttpClientFactory newInstance(OkHttpClient okHttpClient) {
    return new OkHttpClientFactory(okHttpClient);
  }
}
