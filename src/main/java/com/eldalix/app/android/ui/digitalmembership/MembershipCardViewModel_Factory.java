/*
 * Builds MembershipCardViewModel instances for Dagger. The constructor only stores seven
 * providers; get() pulls one value from each and passes them, in a fixed order, to newInstance,
 * which calls the view model constructor. create() is the static entry point that wraps a set of
 * providers, and newInstance can be called directly when the dependencies are already resolved.
 * The qualifier metadata records that the CoroutineDispatcher argument is the one bound under the
 * IoDispatcher qualifier.
 */
package com.eldalix.app.android.ui.digitalmembership;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.appconfig.AppConfigRepository;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.eldalix.app.android.di.IoDispatcher")
@DaggerGenerated
public final class MembershipCardViewModel_Factory implements Factory<MembershipCardViewModel> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MembershipRepository> memberShipRepositoryProvider;

  /**
   * Supplies the dispatcher bound under the IoDispatcher qualifier, not just any
   * CoroutineDispatcher binding.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  /**
   * Only keeps the providers; nothing is resolved here, so building the factory costs nothing
   * until get() is called.
   */
  public MembershipCardViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MembershipRepository> memberShipRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.memberShipRepositoryProvider = memberShipRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.storeProvider = storeProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
  }

  @Override
  public MembershipCardViewModel get() {
    // Every call asks each provider again, so whether two view models share a dependency depends
    // on that provider's own scoping. The argument order must match newInstance's parameter list
    // exactly, because several parameters could be swapped without a type error only if their
    // types matched.
    return newInstance(analyticsManagerProvider.get(), memberShipRepositoryProvider.get(), ioDispatcherProvider.get(), appConfigRepositoryProvider.get(), dataStorePrefProvider.get(), storeProvider.get(), dataStorePrefManagerProvider.get());
  }

  public static MembershipCardViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MembershipRepository> memberShipRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    return new MembershipCardViewModel_Factory(analyticsManagerProvider, memberShipRepositoryProvider, ioDispatcherProvider, appConfigRepositoryProvider, dataStorePrefProvider, storeProvider, dataStorePrefManagerProvider);
  }

  /**
   * Parameter order mirrors the view model constructor, so a change to that constructor's
   * signature must be made here and in get() as well.
   */
  public static MembershipCardViewModel newInstance(AnalyticsManager analyticsManager,
      MembershipRepository memberShipRepository, CoroutineDispatcher ioDispatcher,
      AppConfigRepository appConfigRepository, DataStorePref dataStorePref,
      Store<GlobalAppState> store, DataStorePrefManager dataStorePrefManager) {
    return new MembershipCardViewModel(analyticsManager, memberShipRepository, ioDispatcher, appConfigRepository, dataStorePref, store, dataStorePrefManager);
  }
}
