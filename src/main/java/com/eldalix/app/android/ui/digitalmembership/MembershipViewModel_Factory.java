/*
 * Builds MembershipViewModel objects for dependency injection from seven providers that are fixed
 * when the factory is constructed. Each get() call asks every provider for a value, in the view
 * model constructor's argument order, and passes those values to newInstance, which calls that
 * constructor directly. The static create method only wraps the constructor. newInstance can also
 * be called on its own with dependencies the caller has already resolved, which bypasses the
 * providers.
 */
package com.eldalix.app.android.ui.digitalmembership;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.appreview.AppReviewController;
import com.eldalix.app.android.util.EncryptionDecryptionUtils;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MembershipViewModel_Factory implements Factory<MembershipViewModel> {
  // The providers are read only in get(). Whether a provider hands back a new or a shared object
  // depends on the binding behind it, not on this class.
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MembershipRepository> memberShipRepositoryProvider;

  private final Provider<EncryptionDecryptionUtils> utilProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AppReviewController> appReviewControllerProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  public MembershipViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MembershipRepository> memberShipRepositoryProvider,
      Provider<EncryptionDecryptionUtils> utilProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AppReviewController> appReviewControllerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.memberShipRepositoryProvider = memberShipRepositoryProvider;
    this.utilProvider = utilProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.appReviewControllerProvider = appReviewControllerProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
  }

  @Override
  public MembershipViewModel get() {
    // Providers are resolved here, not in the constructor, so no dependency is requested until a
    // view model is actually asked for. Two get() calls build two separate view models.
    return newInstance(analyticsManagerProvider.get(), memberShipRepositoryProvider.get(), utilProvider.get(), generalPreferencesProvider.get(), dispatcherProvider.get(), appReviewControllerProvider.get(), dataStorePrefManagerProvider.get());
  }

  // Takes the same seven providers as the constructor, in the same order, and adds no caching.
  // Each call returns a new factory.
  public static MembershipViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MembershipRepository> memberShipRepositoryProvider,
      Provider<EncryptionDecryptionUtils> utilProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AppReviewController> appReviewControllerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    return new MembershipViewModel_Factory(analyticsManagerProvider, memberShipRepositoryProvider, utilProvider, generalPreferencesProvider, dispatcherProvider, appReviewControllerProvider, dataStorePrefManagerProvider);
  }

  // The parameter order must match the MembershipViewModel constructor, because get() and outside
  // callers rely on it. No argument is checked for null here.
  public static MembershipViewModel newInstance(AnalyticsManager analyticsManager,
      MembershipRepository memberShipRepository, EncryptionDecryptionUtils util,
      GeneralPreferences generalPreferences, CoroutineDispatcher dispatcher,
      AppReviewController appReviewController, DataStorePrefManager dataStorePrefManager) {
    return new MembershipViewModel(analyticsManager, memberShipRepository, util, generalPreferences, dispatcher, appReviewController, dataStorePrefManager);
  }
}
