/*
 * Supplies GetFeatureServiceDataUseCase, the class ShopModule binds to FeatureServicesUseCase,
 * from a remote repository provider and a feature util provider. get resolves both providers on
 * each call and hands them to newInstance. Every call therefore yields a new use case unless the
 * holding component caches it under the recorded Singleton scope.
 */
package com.eldalix.app.shop.domain.usecase;

import com.eldalix.app.shop.data.repository.ShopRemoteRepository;
import com.eldalix.app.shop.util.ShopFeatureUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetFeatureServiceDataUseCase_Factory implements Factory<GetFeatureServiceDataUseCase> {
  private final Provider<ShopRemoteRepository> remoteRepositoryProvider;

  private final Provider<ShopFeatureUtil> shopFeatureUtilProvider;

  public GetFeatureServiceDataUseCase_Factory(
      Provider<ShopRemoteRepository> remoteRepositoryProvider,
      Provider<ShopFeatureUtil> shopFeatureUtilProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.shopFeatureUtilProvider = shopFeatureUtilProvider;
  }

  // The remote repository is resolved before the feature util, and a failure in either stops
  // construction.
  @Override
  public GetFeatureServiceDataUseCase get() {
    return newInstance(remoteRepositoryProvider.get(), shopFeatureUtilProvider.get());
  }

  public static GetFeatureServiceDataUseCase_Factory create(
      Provider<ShopRemoteRepository> remoteRepositoryProvider,
      Provider<ShopFeatureUtil> shopFeatureUtilProvider) {
    return new GetFeatureServiceDataUseCase_Factory(remoteRepositoryProvider, shopFeatureUtilProvider);
  }

  // Takes arguments in constructor order, for direct construction without providers.
  public static GetFeatureServiceDataUseCase newInstance(ShopRemoteRepository remoteRepository,
      ShopFeatureUtil shopFeatureUtil) {
    return new GetFeatureServiceDataUseCase(remoteRepository, shopFeatureUtil);
  }
}
