/*
 * Builds AdobeEnvSwitchConfigurationProviderImpl for Dagger from a single AdobeEnvSwitchRepository
 * dependency: get() pulls the repository from its provider and passes it to newInstance, which
 * calls the constructor directly.
 */
package com.eldalix.app.notification.adobe.remote;

import com.eldalix.app.notification.adobe.data.repository.AdobeEnvSwitchRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata is empty, so the binding is unscoped and each get() call yields a new
 * instance instead of a cached one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdobeEnvSwitchConfigurationProviderImpl_Factory implements Factory<AdobeEnvSwitchConfigurationProviderImpl> {
  private final Provider<AdobeEnvSwitchRepository> adobeEnvSwitchRepositoryProvider;

  public AdobeEnvSwitchConfigurationProviderImpl_Factory(
      Provider<AdobeEnvSwitchRepository> adobeEnvSwitchRepositoryProvider) {
    this.adobeEnvSwitchRepositoryProvider = adobeEnvSwitchRepositoryProvider;
  }

  @Override
  public AdobeEnvSwitchConfigurationProviderImpl get() {
    // The repository is requested again on every call, so whether instances share one repository
    // depends on the repository's own binding.
    return newInstance(adobeEnvSwitchRepositoryProvider.get());
  }

  public static AdobeEnvSwitchConfigurationProviderImpl_Factory create(
      Provider<AdobeEnvSwitchRepository> adobeEnvSwitchRepositoryProvider) {
    return new AdobeEnvSwitchConfigurationProviderImpl_Factory(adobeEnvSwitchRepositoryProvider);
  }

  public static AdobeEnvSwitchConfigurationProviderImpl newInstance(
      AdobeEnvSwitchRepository adobeEnvSwitchRepository) {
    return new AdobeEnvSwitchConfigurationProviderImpl(adobeEnvSwitchRepository);
  }
}
