/*
 * Supplies GetMarketingContentUseCaseImpl to Dagger from a Json provider and a
 * ContentstackDeliveryRepository provider. The factory keeps only the providers and resolves them
 * on each get(), then passes the values to newInstance. Callers that already hold both
 * dependencies can call newInstance directly.
 */
package com.eldalix.app.productdetaillanding.domain.usecase;

import com.eldalix.app.sdui.contentstack.ContentstackDeliveryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetMarketingContentUseCaseImpl_Factory implements Factory<GetMarketingContentUseCaseImpl> {
  /**
   * Asked once per get(); whether that yields a shared Json depends on how Json is bound, not on
   * this factory.
   */
  private final Provider<Json> jsonProvider;

  private final Provider<ContentstackDeliveryRepository> contentStackDeliveryRepositoryProvider;

  @Override
  public GetMarketingContentUseCaseImpl get() {
    // Arguments are resolved left to right, Json first, then the repository; if the first provider
    // throws, the second is never asked.
    return newInstance(jsonProvider.get(), contentStackDeliveryRepositoryProvider.get());
  }

  public GetMarketingContentUseCaseImpl_Factory(Provider<Json> jsonProvider,
      Provider<ContentstackDeliveryRepository> contentStackDeliveryRepositoryProvider) {
    this.jsonProvider = jsonProvider;
    this.contentStackDeliveryRepositoryProvider = contentStackDeliveryRepositoryProvider;
  }

  public static GetMarketingContentUseCaseImpl_Factory create(Provider<Json> jsonProvider,
      Provider<ContentstackDeliveryRepository> contentStackDeliveryRepositoryProvider) {
    return new GetMarketingContentUseCaseImpl_Factory(jsonProvider, contentStackDeliveryRepositoryProvider);
  }

  /**
   * Plain constructor call with no provider lookup, for callers that already hold both
   * dependencies.
   */
  public static GetMarketingContentUseCaseImpl newInstance(Json json,
      ContentstackDeliveryRepository contentStackDeliveryRepository) {
    return new GetMarketingContentUseCaseImpl(json, contentStackDeliveryRepository);
  }
}
