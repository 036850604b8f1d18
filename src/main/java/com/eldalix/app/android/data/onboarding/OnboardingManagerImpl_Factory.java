/*
 * Dagger factory that builds OnboardingManagerImpl from an injected OnboardingRepository provider.
 * create() wraps the provider, get() resolves a repository and hands it to newInstance, and
 * newInstance can also be called directly with a ready repository. The Singleton scope appears
 * here only as metadata.
 */
package com.eldalix.app.android.data.onboarding;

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
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation",
        "nullness:initialization.field.uninitialized"
})
public final class OnboardingManagerImpl_Factory implements Factory<OnboardingManagerImpl> {
  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  public OnboardingManagerImpl_Factory(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
  }

  @Override
  public OnboardingManagerImpl get() {
    // Each call constructs a new manager; this factory keeps no instance of its own.
    return newInstance(onboardingRepositoryProvider.get());
  }

  public static OnboardingManagerImpl_Factory create(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    return new OnboardingManagerImpl_Factory(onboardingRepositoryProvider);
  }

  public static OnboardingManagerImpl newInstance(OnboardingRepository onboardingRepository) {
    return new OnboardingManagerImpl(onboardingRepository);
  }
}
