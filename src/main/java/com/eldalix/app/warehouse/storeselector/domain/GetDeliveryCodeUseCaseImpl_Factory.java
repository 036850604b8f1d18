/*
 * Dagger factory for GetDeliveryCodeUseCaseImpl, whose only dependency is a
 * DeliveryCodeRepository. Through the module binding, that repository resolves to
 * DeliveryCodeRepositoryImpl.
 */
package com.eldalix.app.warehouse.storeselector.domain;

import com.eldalix.app.warehouse.storeselector.data.repository.DeliveryCodeRepository;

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
public final class GetDeliveryCodeUseCaseImpl_Factory implements Factory<GetDeliveryCodeUseCaseImpl> {
  private final Provider<DeliveryCodeRepository> deliveryCodeRepositoryProvider;

  public GetDeliveryCodeUseCaseImpl_Factory(
      Provider<DeliveryCodeRepository> deliveryCodeRepositoryProvider) {
    this.deliveryCodeRepositoryProvider = deliveryCodeRepositoryProvider;
  }

  // Resolves the repository provider each time and keeps nothing between calls.
  @Override
  public GetDeliveryCodeUseCaseImpl get() {
    return newInstance(deliveryCodeRepositoryProvider.get());
  }

  public static GetDeliveryCodeUseCaseImpl_Factory create(
      Provider<DeliveryCodeRepository> deliveryCodeRepositoryProvider) {
    return new GetDeliveryCodeUseCaseImpl_Factory(deliveryCodeRepositoryProvider);
  }

  // Direct construction path for callers that already hold a repository, for example a test fake.
  public static GetDeliveryCodeUseCaseImpl newInstance(DeliveryCodeRepository deliveryCodeRepository) {
    return new GetDeliveryCodeUseCaseImpl(deliveryCodeRepository);
  }
}
