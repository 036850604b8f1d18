/*
 * Builds ContentStackUseCaseImpl objects for Dagger from three dependencies: a Contentstack
 * delivery repository, a search page cache and a home remote config provider. The constructor only
 * stores the providers, and get() resolves each one and passes them to newInstance in that same
 * order, which calls the use case constructor. Adding or reordering a dependency means changing
 * the constructor, get(), create() and newInstance() together.
 */
package com.eldalix.app.sdui.domain.usecase;

import com.eldalix.app.sdui.contentstack.ContentstackDeliveryRepository;
import com.eldalix.app.sdui.contentstack.cache.SearchPageCache;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContentStackUseCaseImpl_Factory implements Factory<ContentStackUseCaseImpl> {
  /**
   * Delivery repository provider, the first argument everywhere, resolved again on each get().
   */
  private final Provider<ContentstackDeliveryRepository> contentStackDeliveryRepositoryProvider;

  /**
   * Search page cache provider. BffUseCaseImpl_Factory also takes a SearchPageCache, so whether
   * the two use cases share one cache depends on the binding's scope.
   */
  private final Provider<SearchPageCache> searchPageCacheProvider;

  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  public ContentStackUseCaseImpl_Factory(
      Provider<ContentstackDeliveryRepository> contentStackDeliveryRepositoryProvider,
      Provider<SearchPageCache> searchPageCacheProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider) {
    this.contentStackDeliveryRepositoryProvider = contentStackDeliveryRepositoryProvider;
    this.searchPageCacheProvider = searchPageCacheProvider;
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
  }

  @Override
  public ContentStackUseCaseImpl get() {
    // Resolves the three providers in field order and builds a new use case object per call.
    return newInstance(contentStackDeliveryRepositoryProvider.get(), searchPageCacheProvider.get(), homeRemoteConfigProvider.get());
  }

  public static ContentStackUseCaseImpl_Factory create(
      Provider<ContentstackDeliveryRepository> contentStackDeliveryRepositoryProvider,
      Provider<SearchPageCache> searchPageCacheProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider) {
    return new ContentStackUseCaseImpl_Factory(contentStackDeliveryRepositoryProvider, searchPageCacheProvider, homeRemoteConfigProvider);
  }

  /**
   * Builds the use case from dependencies already resolved, keeping the get() argument order.
   */
  public static ContentStackUseCaseImpl newInstance(
      ContentstackDeliveryRepository contentStackDeliveryRepository,
      SearchPageCache searchPageCache, HomeRemoteConfigProvider homeRemoteConfigProvider) {
    return new ContentStackUseCaseImpl(contentStackDeliveryRepository, searchPageCache, homeRemoteConfigProvider);
  }
}
