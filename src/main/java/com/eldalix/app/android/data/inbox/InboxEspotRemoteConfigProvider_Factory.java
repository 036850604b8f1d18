/*
 * Dagger factory that assembles InboxEspotRemoteConfigProvider from four providers: a manager, an
 * AnalyticsManager, a Gson instance and a CoroutineDispatcher. The class metadata names the
 * DefaultDispatcher qualifier. The constructor only stores the providers; get() resolves each one
 * in field order and forwards the values to newInstance, which calls the constructor. create() is
 * the static path for wrapping providers, and newInstance() is the path when values are already at
 * hand.
 */
package com.eldalix.app.android.data.inbox;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.eldalix.app.android.di.DefaultDispatcher")
@DaggerGenerated
public final class InboxEspotRemoteConfigProvider_Factory implements Factory<InboxEspotRemoteConfigProvider> {
  private final Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public InboxEspotRemoteConfigProvider_Factory(
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<Gson> gsonProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.costcoFirebaseManagerProvider = costcoFirebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.gsonProvider = gsonProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  /**
   * Nothing is cached here. Each call resolves all four providers again and builds a new config
   * provider, so each call costs whatever those providers cost.
   */
  @Override
  public InboxEspotRemoteConfigProvider get() {
    return newInstance(costcoFirebaseManagerProvider.get(), analyticsManagerProvider.get(), gsonProvider.get(), defaultDispatcherProvider.get());
  }

  public static InboxEspotRemoteConfigProvider_Factory create(
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<Gson> gsonProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new InboxEspotRemoteConfigProvider_Factory(costcoFirebaseManagerProvider, analyticsManagerProvider, gsonProvider, defaultDispatcherProvider);
  }

  /**
   * All four parameter types differ, so if this order drifts from the constructor's, the result is
   * a compile error rather than swapped values.
   */
  public static InboxEspotRemoteConfigProvider newInstance(
      CostcoFirebaseManager costcoFirebaseManager, AnalyticsManager analyticsManager, Gson gson,
      CoroutineDispatcher defaultDispatcher) {
    return new InboxEspotRemoteConfigProvider(costcoFirebaseManager, analyticsManager, gson, defaultDispatcher);
  }
}
