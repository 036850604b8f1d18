/*
 * Dagger factory for DeliveryCodeRepositoryImpl. The constructor or create() stores one Provider
 * per dependency. Each get() pulls a NetworkClient and a JsonParser from those providers and hands
 * them to newInstance, which calls the constructor.
 */
package com.eldalix.app.warehouse.storeselector.data.repository;

import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.network.interfaces.NetworkClient;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeliveryCodeRepositoryImpl_Factory implements Factory<DeliveryCodeRepositoryImpl> {
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<JsonParser> jsonParserProvider;

  public DeliveryCodeRepositoryImpl_Factory(Provider<NetworkClient> networkClientProvider,
      Provider<JsonParser> jsonParserProvider) {
    this.networkClientProvider = networkClientProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  // Calls both providers on every call and keeps no instance of its own, so any sharing comes from
  // how the providers themselves are bound.
  @Override
  public DeliveryCodeRepositoryImpl get() {
    return newInstance(networkClientProvider.get(), jsonParserProvider.get());
  }

  public static DeliveryCodeRepositoryImpl_Factory create(
      Provider<NetworkClient> networkClientProvider, Provider<JsonParser> jsonParserProvider) {
    return new DeliveryCodeRepositoryImpl_Factory(networkClientProvider, jsonParserProvider);
  }

  // Builds the repository straight from ready dependencies without touching providers; arguments
  // go to the constructor in the same order.
  public static DeliveryCodeRepositoryImpl newInstance(NetworkClient networkClient,
      JsonParser jsonParser) {
    return new DeliveryCodeRepositoryImpl(networkClient, jsonParser);
  }
}
