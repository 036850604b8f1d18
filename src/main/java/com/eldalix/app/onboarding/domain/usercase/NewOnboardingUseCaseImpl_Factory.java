/*
 * Creates NewOnboardingUseCaseImpl from a Configuration provider for Dagger. get reads the
 * provider and passes its value to newInstance, which callers can also use directly when they
 * already hold a Configuration.
 */
package com.eldalix.app.onboarding.domain.usercase;

import com.eldalix.app.core.configuration.Configuration;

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
    "KotlinInternalInJava",
    "cast"
})
public final class NewOnboardingUseCaseImpl_Factory implements Factory<NewOnboardingUseCaseImpl> {
  private final Provider<Configuration> configurationProvider;

  public NewOnboardingUseCaseImpl_Factory(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public NewOnboardingUseCaseImpl get() {
    // Builds a new use case on every call, each from whatever Configuration the provider returns
    // at that moment.
    return newInstance(configurationProvider.get());
  }

  public static NewOnboardingUseCaseImpl_Factory create(
      Provider<Configuration> configurationProvider) {
    return new NewOnboardingUseCaseImpl_Factory(configurationProvider);
  }

  public static NewOnboardingUseCaseImpl newInstance(Configuration configuration) {
    return new NewOnboardingUseCaseImpl(configuration);
  }
}
