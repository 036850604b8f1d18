/*
 * Dagger factory that builds a NetworkClientImpl from a single NetworkRequestBuilder provider.
 * create wraps the provider, get reads it once per call, and newInstance passes the builder to the
 * constructor, so each get call yields a new client.
 */
package com.eldalix.app.common.network;

import com.eldalix.app.core.network.interfaces.NetworkRequestBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkClientImpl_Factory implements Factory<NetworkClientImpl> {
  private final Provider<NetworkRequestBuilder> networkRequestBuilderProvider;

  public NetworkClientImpl_Factory(Provider<NetworkRequestBuilder> networkRequestBuilderProvider) {
    this.networkRequestBuilderProvider = networkRequestBuilderProvider;
  }

  @Override
  public NetworkClientImpl get() {
    // The builder is read from the provider on each call, so whether clients share one builder
    // depends on how that provider is bound.
    return newInstance(networkRequestBuilderProvider.get());
  }

  public static NetworkClientImpl_Factory create(
      Provider<NetworkRequestBuilder> networkRequestBuilderProvider) {
    return new NetworkClientImpl_Factory(networkRequestBuilderProvider);
  }

  public static NetworkClientImpl newInstance(NetworkRequestBuilder networkRequestBuilder) {
    return new NetworkClientImpl(networkRequestBuilder);
  }
}
