/*
 * Builds CategoryLandingViewModel instances for Dagger from fifteen providers, covering the
 * landing and filter use cases, helper utilities, analytics objects, storage, locale, logging and
 * a coroutine dispatcher. create() wraps the providers, get() pulls one value from each and hands
 * them to newInstance(), and newInstance() invokes the view-model constructor. Nothing is cached
 * here, so every get() yields a new view model. Seven of the dependency types are the same ones
 * the analytics view-model factory takes, while that factory's sort-state holder is absent here.
 */
package com.eldalix.app.categorylanding.presentation.ui;

import com.eldalix.app.blankutil.BlankUtil;
import com.eldalix.app.categorylanding.analytics.CategoryLandingAnalytics;
import com.eldalix.app.categorylanding.analytics.CategoryLandingAnalyticsEventProvider;
import com.eldalix.app.categorylanding.analytics.CategoryLandingAnalyticsHelper;
import com.eldalix.app.categorylanding.domain.usecase.CategoryLandingUseCase;
import com.eldalix.app.categorylanding.util.BaseUrlCategoryLandingInterface;
import com.eldalix.app.categorylanding.util.CategoryLandingHelperUtilImpl;
import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.featuresearch.domain.usecase.FilterUseCase;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The qualifier metadata names IoDispatcher, so the CoroutineDispatcher dependency is the binding
 * marked with that qualifier rather than an unqualified dispatcher. The empty scope metadata
 * leaves this binding unscoped.
 */
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
@ScopeMetadata
public final class CategoryLandingViewModel_Factory implements Factory<CategoryLandingViewModel> {
  /**
   * Each field holds a Provider rather than an instance, so resolution is deferred to get() and
   * repeated for every view model built.
   */
  private final Provider<CategoryLandingUseCase> categoryLandingUseCaseProvider;

  /**
   * Typed as the concrete CategoryLandingHelperUtilImpl rather than an interface, so the graph
   * must provide that exact class.
   */
  private final Provider<CategoryLandingHelperUtilImpl> categoryLandingHelperUtilImplProvider;

  private final Provider<CategoryLandingAnalytics> categoryLandingAnalyticsProvider;

  private final Provider<CategoryLandingAnalyticsEventProvider> analyticsEventProvider;

  private final Provider<CategoryLandingAnalyticsHelper> categoryLandingAnalyticsHelperProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<CrossLinkHelper> crossLinkHelperProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Resolves the IoDispatcher-qualified dispatcher named in the class metadata. Wiring a different
   * CoroutineDispatcher binding here would still compile but would change which dispatcher the
   * view model receives.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  private final Provider<FilterUseCase> filterUseCaseProvider;

  /**
   * Provider of an interface type, so the base URL implementation is whatever the graph binds to
   * BaseUrlCategoryLandingInterface.
   */
  private final Provider<BaseUrlCategoryLandingInterface> baseUrlCategoryLandingInterfaceProvider;

  private final Provider<BlankUtil> blankUtilProvider;

  /**
   * Only stores the fifteen providers and invokes none of them, so constructing the factory builds
   * no dependency.
   */
  public CategoryLandingViewModel_Factory(
      Provider<CategoryLandingUseCase> categoryLandingUseCaseProvider,
      Provider<CategoryLandingHelperUtilImpl> categoryLandingHelperUtilImplProvider,
      Provider<CategoryLandingAnalytics> categoryLandingAnalyticsProvider,
      Provider<CategoryLandingAnalyticsEventProvider> analyticsEventProvider,
      Provider<CategoryLandingAnalyticsHelper> categoryLandingAnalyticsHelperProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
      Provider<FilterUseCase> filterUseCaseProvider,
      Provider<BaseUrlCategoryLandingInterface> baseUrlCategoryLandingInterfaceProvider,
      Provider<BlankUtil> blankUtilProvider) {
    this.categoryLandingUseCaseProvider = categoryLandingUseCaseProvider;
    this.categoryLandingHelperUtilImplProvider = categoryLandingHelperUtilImplProvider;
    this.categoryLandingAnalyticsProvider = categoryLandingAnalyticsProvider;
    this.analyticsEventProvider = analyticsEventProvider;
    this.categoryLandingAnalyticsHelperProvider = categoryLandingAnalyticsHelperProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.crossLinkHelperProvider = crossLinkHelperProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.loggerProvider = loggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
    this.filterUseCaseProvider = filterUseCaseProvider;
    this.baseUrlCategoryLandingInterfaceProvider = baseUrlCategoryLandingInterfaceProvider;
    this.blankUtilProvider = blankUtilProvider;
  }

  /**
   * Calls each provider once per invocation, in the constructor's parameter order, then delegates
   * to newInstance(). A failing provider aborts the call before the view model exists, and the
   * providers after it are not called.
   */
  @Override
  public CategoryLandingViewModel get() {
    return newInstance(categoryLandingUseCaseProvider.get(), categoryLandingHelperUtilImplProvider.get(), categoryLandingAnalyticsProvider.get(), analyticsEventProvider.get(), categoryLandingAnalyticsHelperProvider.get(), featureFlagProvider.get(), crossLinkHelperProvider.get(), dataStorePrefManagerProvider.get(), localeUtilProvider.get(), loggerProvider.get(), ioDispatcherProvider.get(), analyticsDataHelperProvider.get(), filterUseCaseProvider.get(), baseUrlCategoryLandingInterfaceProvider.get(), blankUtilProvider.get());
  }

  /**
   * Static factory used by the dependency graph. It just forwards the providers, in the same
   * order, to the constructor.
   */
  public static CategoryLandingViewModel_Factory create(
      Provider<CategoryLandingUseCase> categoryLandingUseCaseProvider,
      Provider<CategoryLandingHelperUtilImpl> categoryLandingHelperUtilImplProvider,
      Provider<CategoryLandingAnalytics> categoryLandingAnalyticsProvider,
      Provider<CategoryLandingAnalyticsEventProvider> analyticsEventProvider,
      Provider<CategoryLandingAnalyticsHelper> categoryLandingAnalyticsHelperProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
      Provider<FilterUseCase> filterUseCaseProvider,
      Provider<BaseUrlCategoryLandingInterface> baseUrlCategoryLandingInterfaceProvider,
      Provider<BlankUtil> blankUtilProvider) {
    return new CategoryLandingViewModel_Factory(categoryLandingUseCaseProvider, categoryLandingHelperUtilImplProvider, categoryLandingAnalyticsProvider, analyticsEventProvider, categoryLandingAnalyticsHelperProvider, featureFlagProvider, crossLinkHelperProvider, dataStorePrefManagerProvider, localeUtilProvider, loggerProvider, ioDispatcherProvider, analyticsDataHelperProvider, filterUseCaseProvider, baseUrlCategoryLandingInterfaceProvider, blankUtilProvider);
  }

  /**
   * Constructs the view model from resolved values, bypassing the providers. Every parameter has a
   * distinct type, so a misordered argument fails to compile rather than wiring the wrong object.
   */
  public static CategoryLandingViewModel newInstance(CategoryLandingUseCase categoryLandingUseCase,
      CategoryLandingHelperUtilImpl categoryLandingHelperUtilImpl,
      CategoryLandingAnalytics categoryLandingAnalytics,
      CategoryLandingAnalyticsEventProvider analyticsEventProvider,
      CategoryLandingAnalyticsHelper categoryLandingAnalyticsHelper, FeatureFlag featureFlag,
      CrossLinkHelper crossLinkHelper, DataStorePrefManager dataStorePrefManager,
      LocaleUtil localeUtil, Logger logger, CoroutineDispatcher ioDispatcher,
      AnalyticsDataHelper analyticsDataHelper, FilterUseCase filterUseCase,
      BaseUrlCategoryLandingInterface baseUrlCategoryLandingInterface, BlankUtil blankUtil) {
    return new CategoryLandingViewModel(categoryLandingUseCase, categoryLandingHelperUtilImpl, categoryLandingAnalytics, analyticsEventProvider, categoryLandingAnalyticsHelper, featureFlag, crossLinkHelper, dataStorePrefManager, localeUtil, logger, ioDispatcher, analyticsDataHelper, filterUseCase, baseUrlCategoryLandingInterface, blankUtil);
  }
}
