/*
 * Builds AppTutorialViewModel objects for Dagger. The factory holds five providers. Each get call
 * pulls one value from every provider and passes them, in constructor order, to newInstance, which
 * calls the view model constructor directly. create wraps a set of providers in a new factory.
 * newInstance can also be called with ready objects when no providers are involved. Nothing is
 * cached here, so whether dependencies are shared depends on how each provider is scoped.
 */
package com.eldalix.app.apptutorial.presentation.ui;

import com.eldalix.app.apptutorial.analytics.AppTutorialAnalytics;
import com.eldalix.app.apptutorial.data.repository.AppTutorialRepositoryImpl;
import com.eldalix.app.apptutorial.domain.usecase.AppTutorialDataUseCase;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppTutorialViewModel_Factory implements Factory<AppTutorialViewModel> {
  /**
   * There is one provider per constructor argument. The fields are final, so a factory keeps
   * resolving against the bindings it was created with.
   */
  private final Provider<AppTutorialAnalytics> analyticsProvider;

  private final Provider<AppTutorialDataUseCase> appTutorialDataUseCaseProvider;

  private final Provider<AppTutorialRepositoryImpl> appTutorialRepositoryImplProvider;

  private final Provider<FeatureFlag> sharedFeatureFlagProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  public AppTutorialViewModel_Factory(Provider<AppTutorialAnalytics> analyticsProvider,
      Provider<AppTutorialDataUseCase> appTutorialDataUseCaseProvider,
      Provider<AppTutorialRepositoryImpl> appTutorialRepositoryImplProvider,
      Provider<FeatureFlag> sharedFeatureFlagProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.appTutorialDataUseCaseProvider = appTutorialDataUseCaseProvider;
    this.appTutorialRepositoryImplProvider = appTutorialRepositoryImplProvider;
    this.sharedFeatureFlagProvider = sharedFeatureFlagProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
  }

  @Override
  public AppTutorialViewModel get() {
    // Providers are read in this order: analytics, use case, repository, feature flag,
    // preferences. A change to the view model constructor signature must be matched here and in
    // newInstance.
    return newInstance(analyticsProvider.get(), appTutorialDataUseCaseProvider.get(), appTutorialRepositoryImplProvider.get(), sharedFeatureFlagProvider.get(), dataStorePrefManagerProvider.get());
  }

  public static AppTutorialViewModel_Factory create(
      Provider<AppTutorialAnalytics> analyticsProvider,
      Provider<AppTutorialDataUseCase> appTutorialDataUseCaseProvider,
      Provider<AppTutorialRepositoryImpl> appTutorialRepositoryImplProvider,
      Provider<FeatureFlag> sharedFeatureFlagProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    return new AppTutorialViewModel_Factory(analyticsProvider, appTutorialDataUseCaseProvider, appTutorialRepositoryImplProvider, sharedFeatureFlagProvider, dataStorePrefManagerProvider);
  }

  /**
   * Takes dependencies that are already built, so callers or tests can construct the view model
   * without any provider.
   */
  public static AppTutorialViewModel newInstance(AppTutorialAnalytics analytics,
      AppTutorialDataUseCase appTutorialDataUseCase,
      AppTutorialRepositoryImpl appTutorialRepositoryImpl, FeatureFlag sharedFeatureFlag,
      DataStorePrefManager dataStorePrefManager) {
    return new AppTutorialViewModel(analytics, appTutorialDataUseCase, appTutorialRepositoryImpl, sharedFeatureFlag, dataStorePrefManager);
  }
}
