/*
 * Builds AppReviewControllerImpl for Dagger from eight dependency providers. The providers are
 * stored at construction. Each call to get() pulls one value from every provider in a fixed order
 * and hands them to newInstance, which calls the controller's constructor with the same argument
 * order. create wraps a set of providers in a new factory. newInstance lets a caller build the
 * controller directly from objects it already holds, without any providers.
 */
package com.eldalix.app.android.ui.appreview;

import com.eldalix.app.android.data.appreview.AppReviewStorage;
import com.eldalix.app.android.data.appreview.config.AppReviewConfig;
import com.eldalix.app.android.data.appreview.points.ReviewPointsAggregator;
import com.eldalix.app.android.data.appreview.targetuser.TargetUserDetector;
import com.eldalix.app.android.data.appreview.useractivity.AppReviewPointsProcessor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The scope metadata marks the controller binding as Singleton, yet this class keeps no instance
 * of its own: each get() builds a new controller, so any single-instance behaviour has to come
 * from whatever wraps this factory. The qualifier metadata records that the CoroutineDispatcher
 * dependency is the one tagged DefaultDispatcher.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.android.di.DefaultDispatcher")
@DaggerGenerated
public final class AppReviewControllerImpl_Factory implements Factory<AppReviewControllerImpl> {
  private final Provider<AppReviewPointsProcessor> reviewPointsProcessorProvider;

  private final Provider<ReviewPointsAggregator> pointsAggregatorProvider;

  private final Provider<DebugMessageManager> debugMessageManagerProvider;

  private final Provider<TargetUserDetector> targetUserDetectorProvider;

  /**
   * Supplies the dispatcher bound under the DefaultDispatcher qualifier, as recorded in the class
   * metadata, rather than an unqualified CoroutineDispatcher.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<AppReviewConfig> appReviewConfigProvider;

  private final Provider<AppReviewPromptManager> promptManagerProvider;

  private final Provider<AppReviewStorage> appReviewStorageProvider;

  public AppReviewControllerImpl_Factory(Provider<AppReviewPointsProcessor> reviewPointsProcessorProvider,
      Provider<ReviewPointsAggregator> pointsAggregatorProvider,
      Provider<DebugMessageManager> debugMessageManagerProvider,
      Provider<TargetUserDetector> targetUserDetectorProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<AppReviewConfig> appReviewConfigProvider,
      Provider<AppReviewPromptManager> promptManagerProvider,
      Provider<AppReviewStorage> appReviewStorageProvider) {
    this.reviewPointsProcessorProvider = reviewPointsProcessorProvider;
    this.pointsAggregatorProvider = pointsAggregatorProvider;
    this.debugMessageManagerProvider = debugMessageManagerProvider;
    this.targetUserDetectorProvider = targetUserDetectorProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.appReviewConfigProvider = appReviewConfigProvider;
    this.promptManagerProvider = promptManagerProvider;
    this.appReviewStorageProvider = appReviewStorageProvider;
  }

  @Override
  public AppReviewControllerImpl get() {
    // The providers are queried here, at call time, rather than in the constructor, so building
    // the factory resolves nothing. Each get() queries all eight in the same order and returns a
    // newly constructed controller.
    return newInstance(reviewPointsProcessorProvider.get(), pointsAggregatorProvider.get(), debugMessageManagerProvider.get(), targetUserDetectorProvider.get(), defaultDispatcherProvider.get(), appReviewConfigProvider.get(), promptManagerProvider.get(), appReviewStorageProvider.get());
  }

  public static AppReviewControllerImpl_Factory create(
      Provider<AppReviewPointsProcessor> reviewPointsProcessorProvider,
      Provider<ReviewPointsAggregator> pointsAggregatorProvider,
      Provider<DebugMessageManager> debugMessageManagerProvider,
      Provider<TargetUserDetector> targetUserDetectorProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<AppReviewConfig> appReviewConfigProvider,
      Provider<AppReviewPromptManager> promptManagerProvider,
      Provider<AppReviewStorage> appReviewStorageProvider) {
    return new AppReviewControllerImpl_Factory(reviewPointsProcessorProvider, pointsAggregatorProvider, debugMessageManagerProvider, targetUserDetectorProvider, defaultDispatcherProvider, appReviewConfigProvider, promptManagerProvider, appReviewStorageProvider);
  }

  /**
   * Performs no checks on its arguments and passes them to the constructor in the same positions.
   * Adding or reordering a constructor parameter therefore means updating this method, get(),
   * create and the constructor of this factory together.
   */
  public static AppReviewControllerImpl newInstance(AppReviewPointsProcessor reviewPointsProcessor,
      ReviewPointsAggregator pointsAggregator, DebugMessageManager debugMessageManager,
      TargetUserDetector targetUserDetector, CoroutineDispatcher defaultDispatcher,
      AppReviewConfig appReviewConfig, AppReviewPromptManager promptManager,
      AppReviewStorage appReviewStorage) {
    return new AppReviewControllerImpl(reviewPointsProcessor, pointsAggregator, debugMessageManager, targetUserDetector, defaultDispatcher, appReviewConfig, promptManager, appReviewStorage);
  }
}
