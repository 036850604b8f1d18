/*
 * Builds ProductDetailPageLandingRepositoryImpl objects for Dagger from five providers. The
 * constructor or the static create stores the providers. Each get() then asks every provider for
 * one value, left to right, and passes the five values to newInstance, which calls the repository
 * constructor. Nothing is cached here, so every get() returns a new repository, and the empty
 * scope metadata records no scope for it.
 */
package com.eldalix.app.productdetaillanding.repo;

import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageLandingUtil;
import com.eldalix.app.sdui.contentstack.cache.NativePDPCache;
import com.eldalix.app.util.network.UriUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductDetailPageLandingRepositoryImpl_Factory implements Factory<ProductDetailPageLandingRepositoryImpl> {
  /**
   * The five provider fields are final and set once in the constructor. They are read only in
   * get(), so the factory holds no other state.
   */
  private final Provider<ProductDetailPageLandingUtil> productDetailPageLandingUtilProvider;

  private final Provider<UriUtil> uriUtilProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<NativePDPCache> nativePDPCacheProvider;

  public ProductDetailPageLandingRepositoryImpl_Factory(
      Provider<ProductDetailPageLandingUtil> productDetailPageLandingUtilProvider,
      Provider<UriUtil> uriUtilProvider, Provider<JsonParser> jsonParserProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<NativePDPCache> nativePDPCacheProvider) {
    this.productDetailPageLandingUtilProvider = productDetailPageLandingUtilProvider;
    this.uriUtilProvider = uriUtilProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.networkClientProvider = networkClientProvider;
    this.nativePDPCacheProvider = nativePDPCacheProvider;
  }

  @Override
  public ProductDetailPageLandingRepositoryImpl get() {
    // The arguments match the repository constructor by position: utility, URI helper, JSON
    // parser, network client, PDP cache. A provider that throws stops construction before
    // newInstance runs.
    return newInstance(productDetailPageLandingUtilProvider.get(), uriUtilProvider.get(), jsonParserProvider.get(), networkClientProvider.get(), nativePDPCacheProvider.get());
  }

  public static ProductDetailPageLandingRepositoryImpl_Factory create(
      Provider<ProductDetailPageLandingUtil> productDetailPageLandingUtilProvider,
      Provider<UriUtil> uriUtilProvider, Provider<JsonParser> jsonParserProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<NativePDPCache> nativePDPCacheProvider) {
    return new ProductDetailPageLandingRepositoryImpl_Factory(productDetailPageLandingUtilProvider, uriUtilProvider, jsonParserProvider, networkClientProvider, nativePDPCacheProvider);
  }

  /**
   * Callers that already hold the five dependencies can call this directly and skip the providers.
   * It does no checking of its own and hands its arguments straight to the constructor.
   */
  public static ProductDetailPageLandingRepositoryImpl newInstance(
      ProductDetailPageLandingUtil productDetailPageLandingUtil, UriUtil uriUtil,
      JsonParser jsonParser, NetworkClient networkClient, NativePDPCache nativePDPCache) {
    return new ProductDetailPageLandingRepositoryImpl(productDetailPageLandingUtil, uriUtil, jsonParser, networkClient, nativePDPCache);
  }
}
