/*
 * Supplies BFFIOHUserCaseImpl objects from providers for the IOH repository, the feature flags and
 * the IOH configuration. Each get call resolves all three and passes them through newInstance to
 * the use case constructor. The scope metadata is empty, so no caching scope is recorded and each
 * get yields a new use case.
 */
package com.eldalix.app.warehouse.inventoryonhand.domain.usercase;

import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.warehouse.inventoryonhand.data.repository.BFFIOHRepository;
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BFFIOHUserCaseImpl_Factory implements Factory<BFFIOHUserCaseImpl> {
  private final Provider<BFFIOHRepository> iohRepositoryProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<IOHConfigProvider> iohConfigProvider;

  public BFFIOHUserCaseImpl_Factory(Provider<BFFIOHRepository> iohRepositoryProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<IOHConfigProvider> iohConfigProvider) {
    this.iohRepositoryProvider = iohRepositoryProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.iohConfigProvider = iohConfigProvider;
  }

  @Override
  public BFFIOHUserCaseImpl get() {
    // The three providers are resolved left to right; if one throws, the later ones are never
    // asked and no use case is built.
    return newInstance(iohRepositoryProvider.get(), featureFlagProvider.get(), iohConfigProvider.get());
  }

  public static BFFIOHUserCaseImpl_Factory create(
      Provider<BFFIOHRepository> iohRepositoryProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<IOHConfigProvider> iohConfigProvider) {
    return new BFFIOHUserCaseImpl_Factory(iohRepositoryProvider, featureFlagProvider, iohConfigProvider);
  }

  public static BFFIOHUserCaseImpl newInstance(BFFIOHRepository iohRepository,
      FeatureFlag featureFlag, IOHConfigProvider iohConfigProvider) {
    return new BFFIOHUserCaseImpl(iohRepository, featureFlag, iohConfigProvider);
  }
}
