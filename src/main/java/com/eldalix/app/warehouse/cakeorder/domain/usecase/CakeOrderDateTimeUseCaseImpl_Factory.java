/*
 * Builds CakeOrderDateTimeUseCaseImpl objects for Dagger around one OrderCakeRepository provider.
 * get() fetches a repository from it on each call and passes it to newInstance().
 */
package com.eldalix.app.warehouse.cakeorder.domain.usecase;

import com.eldalix.app.warehouse.cakeorder.data.repository.OrderCakeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CakeOrderDateTimeUseCaseImpl_Factory implements Factory<CakeOrderDateTimeUseCaseImpl> {
  private final Provider<OrderCakeRepository> cakeRepositoryProvider;

  public CakeOrderDateTimeUseCaseImpl_Factory(
      Provider<OrderCakeRepository> cakeRepositoryProvider) {
    // The provider is stored rather than a repository, so the repository is resolved only when
    // get() runs, not when the factory is made.
    this.cakeRepositoryProvider = cakeRepositoryProvider;
  }

  @Override
  public CakeOrderDateTimeUseCaseImpl get() {
    return newInstance(cakeRepositoryProvider.get());
  }

  public static CakeOrderDateTimeUseCaseImpl_Factory create(
      Provider<OrderCakeRepository> cakeRepositoryProvider) {
    return new CakeOrderDateTimeUseCaseImpl_Factory(cakeRepositoryProvider);
  }

  public static CakeOrderDateTimeUseCaseImpl newInstance(OrderCakeRepository cakeRepository) {
    return new CakeOrderDateTimeUseCaseImpl(cakeRepository);
  }
}
