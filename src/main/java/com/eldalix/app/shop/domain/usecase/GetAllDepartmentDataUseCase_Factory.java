/*
 * Builds GetAllDepartmentDataUseCase for Dagger from seven providers, one per constructor
 * argument. create stores the providers, and get asks each one for an instance in declaration
 * order and passes them to newInstance, which calls the constructor directly. The recorded
 * javax.inject.Singleton scope is not enforced here, because get returns a new object on every
 * call. A single shared instance therefore depends on the component that holds this factory.
 */
package com.eldalix.app.shop.domain.usecase;

import com.eldalix.app.grs.usecase.GrsDepartmentUseCase;
import com.eldalix.app.shop.data.repository.ShopLocalRepository;
import com.eldalix.app.shop.data.repository.ShopRemoteRepository;
import com.eldalix.app.shop.util.ShopFeatureUtil;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.featureflag.GrsFeatureFlag;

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
public final class GetAllDepartmentDataUseCase_Factory implements Factory<GetAllDepartmentDataUseCase> {
  // Providers are held rather than resolved at construction, so dependencies are looked up only
  // when get runs and may themselves be shared or fresh per call.
  private final Provider<ShopRemoteRepository> shopRemoteRepositoryProvider;

  private final Provider<ShopLocalRepository> shopLocalRepositoryProvider;

  private final Provider<ShopFeatureUtil> shopFeatureUtilProvider;

  private final Provider<UrlConfigurationUseCase> urlConfigurationUseCaseProvider;

  private final Provider<GrsDepartmentUseCase> grsDepartmentUseCaseProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<GrsFeatureFlag> grsFeatureFlagProvider;

  public GetAllDepartmentDataUseCase_Factory(
      Provider<ShopRemoteRepository> shopRemoteRepositoryProvider,
      Provider<ShopLocalRepository> shopLocalRepositoryProvider,
      Provider<ShopFeatureUtil> shopFeatureUtilProvider,
      Provider<UrlConfigurationUseCase> urlConfigurationUseCaseProvider,
      Provider<GrsDepartmentUseCase> grsDepartmentUseCaseProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<GrsFeatureFlag> grsFeatureFlagProvider) {
    this.shopRemoteRepositoryProvider = shopRemoteRepositoryProvider;
    this.shopLocalRepositoryProvider = shopLocalRepositoryProvider;
    this.shopFeatureUtilProvider = shopFeatureUtilProvider;
    this.urlConfigurationUseCaseProvider = urlConfigurationUseCaseProvider;
    this.grsDepartmentUseCaseProvider = grsDepartmentUseCaseProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.grsFeatureFlagProvider = grsFeatureFlagProvider;
  }

  // Resolves the remote repository, local repository, feature util, URL configuration use case,
  // GRS use case, feature flag and GRS flag in that order. An exception from any provider
  // propagates, and then no use case is built.
  @Override
  public GetAllDepartmentDataUseCase get() {
    return newInstance(shopRemoteRepositoryProvider.get(), shopLocalRepositoryProvider.get(), shopFeatureUtilProvider.get(), urlConfigurationUseCaseProvider.get(), grsDepartmentUseCaseProvider.get(), featureFlagProvider.get(), grsFeatureFlagProvider.get());
  }

  // Static constructor that gives the same result as calling the public constructor with the same
  // providers.
  public static GetAllDepartmentDataUseCase_Factory create(
      Provider<ShopRemoteRepository> shopRemoteRepositoryProvider,
      Provider<ShopLocalRepository> shopLocalRepositoryProvider,
      Provider<ShopFeatureUtil> shopFeatureUtilProvider,
      Provider<UrlConfigurationUseCase> urlConfigurationUseCaseProvider,
      Provider<GrsDepartmentUseCase> grsDepartmentUseCaseProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<GrsFeatureFlag> grsFeatureFlagProvider) {
    return new GetAllDepartmentDataUseCase_Factory(shopRemoteRepositoryProvider, shopLocalRepositoryProvider, shopFeatureUtilProvider, urlConfigurationUseCaseProvider, grsDepartmentUseCaseProvider, featureFlagProvider, grsFeatureFlagProvider);
  }

  // Arguments must stay in the same positional order as GetAllDepartmentDataUseCase's constructor,
  // because they are passed straight through.
  public static GetAllDepartmentDataUseCase newInstance(ShopRemoteRepository shopRemoteRepository,
      ShopLocalRepository shopLocalRepository, ShopFeatureUtil shopFeatureUtil,
      UrlConfigurationUseCase urlConfigurationUseCase,
      GrsDepartmentUseCase grsDepartmentUseCase, FeatureFlag featureFlag,
      GrsFeatureFlag grsFeatureFlag) {
    return new GetAllDepartmentDataUseCase(shopRemoteRepository, shopLocalRepository, shopFeatureUtil, urlConfigurationUseCase, grsDepartmentUseCase, featureFlag, grsFeatureFlag);
  }
}
