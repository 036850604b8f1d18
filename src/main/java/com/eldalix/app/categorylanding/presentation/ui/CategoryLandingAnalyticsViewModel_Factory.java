/*
 * Builds CategoryLandingAnalyticsViewModel instances for Dagger from eight providers of its
 * collaborators. create() wraps the providers into a factory, get() asks each provider for a value
 * and passes the values to newInstance(), and newInstance() calls the view-model constructor
 * directly. The factory keeps no state besides the providers, so each get() call constructs a new
 * view model. Whether the collaborators handed in are new or shared is decided by the providers
 * themselves.
 */
package com.eldalix.app.categorylanding.presentation.ui;

import androidx.compose.runtime.MutableState;

import com.eldalix.app.categorylanding.analytics.CategoryLandingAnalytics;
import com.eldalix.app.categorylanding.analytics.CategoryLandingAnalyticsEventProvider;
import com.eldalix.app.categorylanding.analytics.CategoryLandingAnalyticsHelper;
import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty qualifier metadata means no constructor dependency carries a qualifier. Empty scope
 * metadata means the binding is unscoped, which matches get() building a fresh object every time.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CategoryLandingAnalyticsViewModel_Factory implements Factory<CategoryLandingAnalyticsViewModel> {
  private final Provider<CategoryLandingAnalytics> categoryLandingAnalyticsProvider;

  private final Provider<CategoryLandingAnalyticsEventProvider> analyticsEventProvider;

  private final Provider<CategoryLandingAnalyticsHelper> categoryLandingAnalyticsHelperProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  /**
   * Supplies a Compose MutableState wrapping the sort component model rather than a plain model,
   * so what reaches the view model is a state holder whose value can change after construction.
   */
  private final Provider<MutableState<SortComponentModel>> sortComponentModelStateProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory resolves no
   * dependency until get() runs.
   */
  public CategoryLandingAnalyticsViewModel_Factory(
      Provider<CategoryLandingAnalytics> categoryLandingAnalyticsProvider,
      Provider<CategoryLandingAnalyticsEventProvider> analyticsEventProvider,
      Provider<CategoryLandingAnalyticsHelper> categoryLandingAnalyticsHelperProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<MutableState<SortComponentModel>> sortComponentModelStateProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    this.categoryLandingAnalyticsProvider = categoryLandingAnalyticsProvider;
    this.analyticsEventProvider = analyticsEventProvider;
    this.categoryLandingAnalyticsHelperProvider = categoryLandingAnalyticsHelperProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.sortComponentModelStateProvider = sortComponentModelStateProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
  }

  /**
   * Resolves the providers in constructor-parameter order on every call. An exception from any
   * provider propagates, the providers after it are not called, and no view model is created.
   */
  @Override
  public CategoryLandingAnalyticsViewModel get() {
    return newInstance(categoryLandingAnalyticsProvider.get(), analyticsEventProvider.get(), categoryLandingAnalyticsHelperProvider.get(), dataStorePrefManagerProvider.get(), sortComponentModelStateProvider.get(), featureFlagProvider.get(), localeUtilProvider.get(), analyticsDataHelperProvider.get());
  }

  /**
   * Static entry point that only forwards to the constructor. Its parameter order must stay in
   * step with the fields and with get().
   */
  public static CategoryLandingAnalyticsViewModel_Factory create(
      Provider<CategoryLandingAnalytics> categoryLandingAnalyticsProvider,
      Provider<CategoryLandingAnalyticsEventProvider> analyticsEventProvider,
      Provider<CategoryLandingAnalyticsHelper> categoryLandingAnalyticsHelperProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<MutableState<SortComponentModel>> sortComponentModelStateProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    return new CategoryLandingAnalyticsViewModel_Factory(categoryLandingAnalyticsProvider, analyticsEventProvider, categoryLandingAnalyticsHelperProvider, dataStorePrefManagerProvider, sortComponentModelStateProvider, featureFlagProvider, localeUtilProvider, analyticsDataHelperProvider);
  }

  /**
   * Builds the view model from already-resolved values, so callers that hold the dependencies can
   * bypass the providers. The arguments go to the constructor in the same order they arrive.
   */
  public static CategoryLandingAnalyticsViewModel newInstance(
      CategoryLandingAnalytics categoryLandingAnalytics,
      CategoryLandingAnalyticsEventProvider analyticsEventProvider,
      CategoryLandingAnalyticsHelper categoryLandingAnalyticsHelper,
      DataStorePrefManager dataStorePrefManager,
      MutableState<SortComponentModel> sortComponentModelState, FeatureFlag featureFlag,
      LocaleUtil localeUtil, AnalyticsDataHelper analyticsDataHelper) {
    return new CategoryLandingAnalyticsViewModel(categoryLandingAnalytics, analyticsEventProvider, categoryLandingAnalyticsHelper, dataStorePrefManager, sortComponentModelState, featureFlag, localeUtil, analyticsDataHelper);
  }
}
