/*
 * Supplies GetUrlConfigurationUseCase, which ShopModule binds to UrlConfigurationUseCase, from the
 * same two dependencies as the feature service factory: the remote repository and the feature
 * util. Each get call resolves both providers and constructs a new object. Sharing one instance
 * under the recorded Singleton scope relies on the component that holds this factory.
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
public final class GetUrlConfigurationUseCase_Factory implements Factory<GetUrlConfigurationUseCase> {
  private final Provider<ShopRemoteRepository> remoteRepositoryProvider;

  private final Provider<ShopFeatureUtil> shopFeatureUtilProvider;

  public GetUrlConfigurationUseCase_Factory(
      Provider<ShopRemoteRepository> remoteRepositoryProvider,
      Provider<ShopFeatureUtil> shopFeatureUtilProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.shopFeatureUtilProvider = shopFeatureUtilProvider;
  }

  // Instances built here are also injected into GetAllDepartmentDataUseCase through its URL
  // configuration provider.
  @Override
  public GetUrlConfigurationUseCase get() {
    return newInstance(remoteRepositoryProvider.get(), shopFeatureUtilProvider.get());
  }

  public static GetUrlConfigurationUseCase_Factory create(
      Provider<ShopRemoteRepository> remoteRepositoryProvider,
      Provider<ShopFeatureUtil> shopFeatureUtilProvider) {
    return new GetUrlConfigurationUseCase_Factory(remoteRepositoryProvider, shopFeatureUtilProvider);
  }

  // Calls the constructor directly, passing the arguments through unchanged and in order.
  public static GetUrlConfigurationUseCase newInstance(ShopRemoteRepository remoteRepository,
      ShopFeatureUtil shopFeatureUtil) {
    return new GetUrlConfigurationUseCase(remoteRepository, shopFeatureUtil);
  }
}
