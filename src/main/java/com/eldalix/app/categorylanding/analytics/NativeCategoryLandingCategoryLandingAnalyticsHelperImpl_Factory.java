/*
 * Dagger factory for NativeCategoryLandingCategoryLandingAnalyticsHelperImpl, which depends on
 * CategoryLandingUseCase and CategoryLandingHelperUtilImpl. The scope metadata names
 * javax.inject.Singleton, but get() itself keeps no reference and builds a new object each time,
 * so keeping a single instance is left to whatever holds this factory. create wraps the two
 * providers, and newInstance builds directly from resolved dependencies.
 */
package com.eldalix.app.categorylanding.analytics;

import com.eldalix.app.categorylanding.domain.usecase.CategoryLandingUseCase;
import com.eldalix.app.categorylanding.util.CategoryLandingHelperUtilImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NativeCategoryLandingCategoryLandingAnalyticsHelperImpl_Factory implements Factory<NativeCategoryLandingCategoryLandingAnalyticsHelperImpl> {
  private final Provider<CategoryLandingUseCase> categoryLandingUseCaseProvider;

  /**
   * Typed to the concrete CategoryLandingHelperUtilImpl class rather than an interface, so that
   * exact class must be bindable.
   */
  private final Provider<CategoryLandingHelperUtilImpl> categoryLandingHelperUtilImplProvider;

  public NativeCategoryLandingCategoryLandingAnalyticsHelperImpl_Factory(
      Provider<CategoryLandingUseCase> categoryLandingUseCaseProvider,
      Provider<CategoryLandingHelperUtilImpl> categoryLandingHelperUtilImplProvider) {
    this.categoryLandingUseCaseProvider = categoryLandingUseCaseProvider;
    this.categoryLandingHelperUtilImplProvider = categoryLandingHelperUtilImplProvider;
  }

  @Override
  public NativeCategoryLandingCategoryLandingAnalyticsHelperImpl get() {
    // The use case is resolved before the helper util, matching the constructor's parameter order.
    return newInstance(categoryLandingUseCaseProvider.get(), categoryLandingHelperUtilImplProvider.get());
  }

  public static NativeCategoryLandingCategoryLandingAnalyticsHelperImpl_Factory create(
      Provider<CategoryLandingUseCase> categoryLandingUseCaseProvider,
      Provider<CategoryLandingHelperUtilImpl> categoryLandingHelperUtilImplProvider) {
    return new NativeCategoryLandingCategoryLandingAnalyticsHelperImpl_Factory(categoryLandingUseCaseProvider, categoryLandingHelperUtilImplProvider);
  }

  /**
   * Bypasses both providers and any scoping; each call returns a fresh helper.
   */
  public static NativeCategoryLandingCategoryLandingAnalyticsHelperImpl newInstance(
      CategoryLandingUseCase categoryLandingUseCase,
      CategoryLandingHelperUtilImpl categoryLandingHelperUtilImpl) {
    return new NativeCategoryLandingCategoryLandingAnalyticsHelperImpl(categoryLandingUseCase, categoryLandingHelperUtilImpl);
  }
}
