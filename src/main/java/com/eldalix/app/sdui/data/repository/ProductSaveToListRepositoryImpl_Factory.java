/*
 * Builds ProductSaveToListRepositoryImpl for Dagger from a single NetworkClient provider; get()
 * resolves the client and passes it to newInstance, while create() and newInstance offer the
 * provider-based and the direct construction paths.
 */
package com.eldalix.app.sdui.data.repository;

import com.eldalix.app.core.network.interfaces.NetworkClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata means the binding is unscoped, so every get() creates a new repository with
 * a freshly resolved client.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProductSaveToListRepositoryImpl_Factory implements Factory<ProductSaveToListRepositoryImpl> {
  private final Provider<NetworkClient> networkClientProvider;

  public ProductSaveToListRepositoryImpl_Factory(Provider<NetworkClient> networkClientProvider) {
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public ProductSaveToListRepositoryImpl get() {
    return newInstance(networkClientProvider.get());
  }

  public static ProductSaveToListRepositoryImpl_Factory create(
      Provider<NetworkClient> networkClientProvider) {
    return new ProductSaveToListRepositoryImpl_Factory(networkClientProvider);
  }

  public static ProductSaveToListRepositoryImpl newInstance(NetworkClient networkClient) {
    return new ProductSaveToListRepositoryImpl(networkClient);
  }
}
