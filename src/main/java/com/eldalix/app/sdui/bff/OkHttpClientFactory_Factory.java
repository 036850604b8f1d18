/*
 * Supplies OkHttpClientFactory instances for Dagger by taking an OkHttpClient from its provider
 * and passing it to the constructor. get() does this on every call and keeps nothing, so the
 * singleton scope named in the annotation is not applied here. create() only wraps the provider,
 * and newInstance() bypasses providers altogether.
 */
package com.eldalix.app.sdui.bff;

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
