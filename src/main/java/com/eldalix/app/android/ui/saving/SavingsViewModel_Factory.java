/*
 * Builds SavingsViewModel instances for Dagger from five providers held since construction. get
 * pulls one value from each provider and passes them to newInstance, which calls the view model
 * constructor. create is the static way to build the factory itself. Each get call produces a new
 * view model, and this class does no scope caching.
 */
package com.eldalix.app.android.ui.saving;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.appconfig.AppConfigRepository;
import com.eldalix.app.android.ui.appreview.AppReviewController;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SavingsViewModel_Factory implements Factory<SavingsViewModel> {
  /**
   * Argument order across the constructor, create, get and newInstance is analytics, locale,
   * preferences, app config, app review. newInstance passes them positionally to the
   * SavingsViewModel constructor, so any reorder there must be mirrored here.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<AppReviewController> appReviewControllerProvider;

  public SavingsViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<AppReviewController> appReviewControllerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.appReviewControllerProvider = appReviewControllerProvider;
  }

  /**
   * Every call resolves all five providers before construction, so a provider that throws stops
   * the view model from being built at all.
   */
  @Override
  public SavingsViewModel get() {
    return newInstance(analyticsManagerProvider.get(), localeManagerProvider.get(), generalPreferencesProvider.get(), appConfigRepositoryProvider.get(), appReviewControllerProvider.get());
  }

  public static SavingsViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<AppReviewController> appReviewControllerProvider) {
    return new SavingsViewModel_Factory(analyticsManagerProvider, localeManagerProvider, generalPreferencesProvider, appConfigRepositoryProvider, appReviewControllerProvider);
  }

  /**
   * Static so the component can build the view model directly from instances it already holds,
   * without going through the providers.
   */
  public static SavingsViewModel newInstance(AnalyticsManager analyticsManager,
      LocaleManager localeManager, GeneralPreferences generalPreferences,
      AppConfigRepository appConfigRepository, AppReviewController appReviewController) {
    return new SavingsViewModel(analyticsManager, localeManager, generalPreferences, appConfigRepository, appReviewController);
  }
}
