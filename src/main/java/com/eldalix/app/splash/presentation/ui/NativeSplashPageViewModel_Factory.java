/*
 * Builds NativeSplashPageViewModel objects from a SplashSdUiView, SplashAnalytics and Logger. The
 * graph calls create with three providers; each get then pulls one value from each provider and
 * passes them to newInstance, which calls the constructor. The scope metadata is empty, so this
 * view model is unscoped here: every get makes a new instance and requests dependencies from each
 * provider again. newInstance also lets code outside the graph build the view model with
 * hand-picked arguments.
 */
package com.eldalix.app.splash.presentation.ui;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.splash.analytics.SplashAnalytics;
import com.eldalix.app.splash.presentation.sdui.SplashSdUiView;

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
public final class NativeSplashPageViewModel_Factory implements Factory<NativeSplashPageViewModel> {
  private final Provider<SplashSdUiView> splashSdUiViewProvider;

  private final Provider<SplashAnalytics> splashAnalyticsProvider;

  private final Provider<Logger> loggerProvider;

  public NativeSplashPageViewModel_Factory(Provider<SplashSdUiView> splashSdUiViewProvider,
      Provider<SplashAnalytics> splashAnalyticsProvider, Provider<Logger> loggerProvider) {
    this.splashSdUiViewProvider = splashSdUiViewProvider;
    this.splashAnalyticsProvider = splashAnalyticsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public NativeSplashPageViewModel get() {
    // Providers are queried left to right, view first, so any side effects of their get calls
    // happen in that order.
    return newInstance(splashSdUiViewProvider.get(), splashAnalyticsProvider.get(), loggerProvider.get());
  }

  public static NativeSplashPageViewModel_Factory create(
      Provider<SplashSdUiView> splashSdUiViewProvider,
      Provider<SplashAnalytics> splashAnalyticsProvider, Provider<Logger> loggerProvider) {
    return new NativeSplashPageViewModel_Factory(splashSdUiViewProvider, splashAnalyticsProvider, loggerProvider);
  }

  public static NativeSplashPageViewModel newInstance(SplashSdUiView splashSdUiView,
      SplashAnalytics splashAnalytics, Logger logger) {
    return new NativeSplashPageViewModel(splashSdUiView, splashAnalytics, logger);
  }
}
