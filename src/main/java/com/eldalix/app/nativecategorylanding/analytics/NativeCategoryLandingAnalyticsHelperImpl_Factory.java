/*
 * Builds NativeCategoryLandingAnalyticsHelperImpl for the dependency graph by taking a
 * NativeCategoryLandingUseCase and a NativeCategoryLandingHelperUtilImpl from two providers and
 * passing them to the constructor. create wraps the providers, get resolves both on each call, and
 * newInstance is the plain constructor call that get and direct callers share. The singleton scope
 * metadata marks the bound instance as shared, yet get itself keeps no cached copy.
 */
package com.eldalix.app.nativecategorylanding.analytics;

import com.eldalix.app.nativecategorylanding.domain.usecase.NativeCategoryLandingUseCase;
import com.eldalix.app.nativecategorylanding.util.NativeCategoryLandingHelperUtilImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NativeCategoryLandingAnalyticsHelperImpl_Factory implements Factory<NativeCategoryLandingAnalyticsHelperImpl> {
  /**
   * Providers are held instead of their values, so each dependency is looked up only when get
   * runs.
   */
  private final Provider<NativeCategoryLandingUseCase> nativeCategoryLandingUseCaseProvider;

  private final Provider<NativeCategoryLandingHelperUtilImpl> nativeCategoryLandingHelperUtilImplProvider;

  public NativeCategoryLandingAnalyticsHelperImpl_Factory(
      Provider<NativeCategoryLandingUseCase> nativeCategoryLandingUseCaseProvider,
      Provider<NativeCategoryLandingHelperUtilImpl> nativeCategoryLandingHelperUtilImplProvider) {
    this.nativeCategoryLandingUseCaseProvider = nativeCategoryLandingUseCaseProvider;
    this.nativeCategoryLandingHelperUtilImplProvider = nativeCategoryLandingHelperUtilImplProvider;
  }

  @Override
  public NativeCategoryLandingAnalyticsHelperImpl get() {
    // Both providers are resolved on every call, use case first and then util, so a provider
    // failure surfaces here and not when the factory is created.
    return newInstance(nativeCategoryLandingUseCaseProvider.get(), nativeCategoryLandingHelperUtilImplProvider.get());
  }

  public static NativeCategoryLandingAnalyticsHelperImpl_Factory create(
      Provider<NativeCategoryLandingUseCase> nativeCategoryLandingUseCaseProvider,
      Provider<NativeCategoryLandingHelperUtilImpl> nativeCategoryLandingHelperUtilImplProvider) {
    // Performs no checks on the providers, so a null provider only fails later, inside get.
    return new NativeCategoryLandingAnalyticsHelperImpl_Factory(nativeCategoryLandingUseCaseProvider, nativeCategoryLandingHelperUtilImplProvider);
  }

  public static NativeCategoryLandingAnalyticsHelperImpl newInstance(
      NativeCategoryLandingUseCase nativeCategoryLandingUseCase,
      NativeCategoryLandingHelperUtilImpl nativeCategoryLandingHelperUtilImpl) {
    // Bypasses the providers; the arguments are forwarded as given, in constructor order.
    return new NativeCategoryLandingAnalyticsHelperImpl(nativeCategoryLandingUseCase, nativeCategoryLandingHelperUtilImpl);
  }
}
