/*
 * Builds DeptListMainViewModel instances from six providers: the locale manager, analytics
 * manager, app config repository, web view util, app review controller and a remote config
 * provider of department list containers. get asks every provider for an instance and passes them,
 * in constructor order, to newInstance, which calls the view model constructor directly. create is
 * the static way to build the factory itself. Nothing is cached here, so each get call yields a
 * new view model.
 */
package com.eldalix.app.android.ui.department;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.appconfig.AppConfigRepository;
import com.eldalix.app.android.data.base.BaseRemoteConfigProvider;
import com.eldalix.app.android.data.department.DeptListObjectsContainer;
import com.eldalix.app.android.ui.appreview.AppReviewController;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.webview.WebViewUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeptListMainViewModel_Factory implements Factory<DeptListMainViewModel> {
  // The six providers are stored as given and read only inside get.
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<WebViewUtil> webViewUtilProvider;

  private final Provider<AppReviewController> appReviewControllerProvider;

  // The only dependency with a type argument; it must stay DeptListObjectsContainer to match the
  // view model constructor's parameter.
  private final Provider<BaseRemoteConfigProvider<DeptListObjectsContainer>> deptListMainRemoteConfigProvider;

  public DeptListMainViewModel_Factory(Provider<LocaleManager> localeManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<WebViewUtil> webViewUtilProvider,
      Provider<AppReviewController> appReviewControllerProvider,
      Provider<BaseRemoteConfigProvider<DeptListObjectsContainer>> deptListMainRemoteConfigProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.webViewUtilProvider = webViewUtilProvider;
    this.appReviewControllerProvider = appReviewControllerProvider;
    this.deptListMainRemoteConfigProvider = deptListMainRemoteConfigProvider;
  }

  @Override
  public DeptListMainViewModel get() {
    // Each call fetches a fresh set of dependencies; whether they are new objects depends on each
    // provider's own scope.
    return newInstance(localeManagerProvider.get(), analyticsManagerProvider.get(), appConfigRepositoryProvider.get(), webViewUtilProvider.get(), appReviewControllerProvider.get(), deptListMainRemoteConfigProvider.get());
  }

  public static DeptListMainViewModel_Factory create(Provider<LocaleManager> localeManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<WebViewUtil> webViewUtilProvider,
      Provider<AppReviewController> appReviewControllerProvider,
      Provider<BaseRemoteConfigProvider<DeptListObjectsContainer>> deptListMainRemoteConfigProvider) {
    return new DeptListMainViewModel_Factory(localeManagerProvider, analyticsManagerProvider, appConfigRepositoryProvider, webViewUtilProvider, appReviewControllerProvider, deptListMainRemoteConfigProvider);
  }

  // Lets a caller that already holds all six dependencies build the view model without going
  // through providers.
  public static DeptListMainViewModel newInstance(LocaleManager localeManager,
      AnalyticsManager analyticsManager, AppConfigRepository appConfigRepository,
      WebViewUtil webViewUtil, AppReviewController appReviewController,
      BaseRemoteConfigProvider<DeptListObjectsContainer> deptListMainRemoteConfigProvider) {
    return new DeptListMainViewModel(localeManager, analyticsManager, appConfigRepository, webViewUtil, appReviewController, deptListMainRemoteConfigProvider);
  }
}
