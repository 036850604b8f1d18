/*
 * Builds BFFIOHUserCaseImpl objects for Dagger from three providers: the repository, the feature
 * flag and the config provider. create only stores the providers. get() resolves all three and
 * passes them through newInstance to the constructor in that order. The empty scope and qualifier
 * metadata mean there is no scope and no qualified input, so every get() yields a new use-case
 * object.
 */
package com.eldalix.app.warehouse.warehouseioh.domain.usecase;

import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.warehouse.warehouseioh.data.repository.BFFIOHRepository;
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BFFIOHUserCaseImpl_Factory implements Factory<BFFIOHUserCaseImpl> {
  private final Provider<BFFIOHRepository> iohRepositoryProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<IOHConfigProvider> iohConfigProvider;

  public BFFIOHUserCaseImpl_Factory(Provider<BFFIOHRepository> iohRepositoryProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<IOHConfigProvider> iohConfigProvider) {
    this.iohRepositoryProvider = iohRepositoryProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.iohConfigProvider = iohConfigProvider;
  }

  @Override
  public BFFIOHUserCaseImpl get() {
    // Resolving at get() time rather than in the constructor lets the providers be wired before
    // their targets exist, and keeps each call independent.
    return newInstance(iohRepositoryProvider.get(), featureFlagProvider.get(), iohConfigProvider.get());
  }

  public static BFFIOHUserCaseImpl_Factory create(
      Provider<BFFIOHRepository> iohRepositoryProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<IOHConfigProvider> iohConfigProvider) {
    return new BFFIOHUserCaseImpl_Factory(iohRepositoryProvider, featureFlagProvider, iohConfigProvider);
  }

  public static BFFIOHUserCaseImpl newInstance(BFFIOHRepository iohRepository,
      FeatureFlag featureFlag, IOHConfigProvider iohConfigProvider) {
    return new BFFIOHUserCaseImpl(iohRepository, featureFlag, iohConfigProvider);
  }
}
