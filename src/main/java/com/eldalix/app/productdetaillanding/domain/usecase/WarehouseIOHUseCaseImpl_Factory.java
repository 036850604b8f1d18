/*
 * Supplies WarehouseIOHUseCaseImpl to Dagger from three providers: the IOH repository, the feature
 * flag and the IOH config provider. Each get() resolves all three and hands them to newInstance,
 * so a new use case is built per call, while whether the dependencies are shared depends on their
 * own bindings.
 */
package com.eldalix.app.productdetaillanding.domain.usecase;

import com.eldalix.app.productdetaillanding.config.IOHConfigProvider;
import com.eldalix.app.productdetaillanding.repo.WarehouseIOHRepository;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WarehouseIOHUseCaseImpl_Factory implements Factory<WarehouseIOHUseCaseImpl> {
  private final Provider<WarehouseIOHRepository> iohRepositoryProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<IOHConfigProvider> iohConfigProvider;

  @Override
  public WarehouseIOHUseCaseImpl get() {
    // Arguments are resolved left to right, repository first; if one provider throws, the later
    // ones are not asked.
    return newInstance(iohRepositoryProvider.get(), featureFlagProvider.get(), iohConfigProvider.get());
  }

  public WarehouseIOHUseCaseImpl_Factory(Provider<WarehouseIOHRepository> iohRepositoryProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<IOHConfigProvider> iohConfigProvider) {
    this.iohRepositoryProvider = iohRepositoryProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.iohConfigProvider = iohConfigProvider;
  }

  /**
   * Only wraps the providers, so no dependency is created until get() runs.
   */
  public static WarehouseIOHUseCaseImpl_Factory create(
      Provider<WarehouseIOHRepository> iohRepositoryProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<IOHConfigProvider> iohConfigProvider) {
    return new WarehouseIOHUseCaseImpl_Factory(iohRepositoryProvider, featureFlagProvider, iohConfigProvider);
  }

  /**
   * Order follows the use case's constructor: repository, feature flag, config provider.
   */
  public static WarehouseIOHUseCaseImpl newInstance(WarehouseIOHRepository iohRepository,
      FeatureFlag featureFlag, IOHConfigProvider iohConfigProvider) {
    return new WarehouseIOHUseCaseImpl(iohRepository, featureFlag, iohConfigProvider);
  }
}
