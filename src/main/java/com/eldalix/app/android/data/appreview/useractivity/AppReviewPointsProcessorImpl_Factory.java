package com.eldalix.app.android.data.appreview.useractivity;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.appreview.config.AppReviewConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.android.di.DefaultDispatcher")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class AppReviewPointsProcessorImpl_Factory implements Factory<AppReviewPointsProcessorImpl> {
  private final Provider<AppReviewConfig> appReviewConfigProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AppReviewPointsProcessorImpl_Factory(Provider<AppReviewConfig> appReviewConfigProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.appReviewConfigProvider = appReviewConfigProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AppReviewPointsProcessorImpl get() {
    return newInstance(appReviewConfigProvider.get(), dispatcherProvider.get(), analyticsManagerProvider.get());
  }

  public static AppReviewPointsProcessorImpl_Factory create(
      Provider<AppReviewConfig> appReviewConfigProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AppReviewPointsProcessorImpl_Factory(appReviewConfigProvider, dispatcherProvider, analyticsManagerProvider);
  }

  public static AppReviewPointsProcessorImpl newInstance(AppReviewConfig appReviewConfig,
      CoroutineDispatcher dispatcher, AnalyticsManager analyticsManager) {
    return new AppReviewPointsProcessorImpl(appReviewConfig, dispatcher, analyticsManager);
  }
}
