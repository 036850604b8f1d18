/*
 * Builds GeofenceManagerImpl objects for Dagger from eight providers, one for each constructor
 * argument. get() resolves every provider in parameter order and passes the values to newInstance,
 * and create wraps the same providers in a new factory. The metadata marks the binding as
 * Singleton and qualifies both the Context, as the application context, and the
 * CoroutineDispatcher, as the IO dispatcher.
 */
package com.eldalix.app.geofence.manager;

import android.content.Context;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.geofence.domain.GeofenceUseCase;
import com.eldalix.app.geofence.report.GeofenceLogReportUtil;
import com.eldalix.app.geofence.util.PermissionUtil;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The two qualifier entries line up with the Context provider and the CoroutineDispatcher
 * provider, so a dispatcher without the IoDispatcher qualifier would not satisfy this binding.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.eldalix.app.common.di.IoDispatcher"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GeofenceManagerImpl_Factory implements Factory<GeofenceManagerImpl> {
  // Each field holds a provider that is resolved lazily, once per get() call.
  private final Provider<Context> contextProvider;

  private final Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider;

  private final Provider<GeofenceUseCase> geofenceUseCaseProvider;

  // The provider keeps the full generic type Store<GlobalAppState>, so only a store bound for that
  // state type can be supplied here.
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<GeofenceLogReportUtil> geofenceLogReportUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // Only stores the providers, and their order must match the GeofenceManagerImpl constructor used
  // by newInstance.
  public GeofenceManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<GeofenceUseCase> geofenceUseCaseProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<Logger> loggerProvider,
      Provider<GeofenceLogReportUtil> geofenceLogReportUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.geofenceFeatureFlagProvider = geofenceFeatureFlagProvider;
    this.geofenceUseCaseProvider = geofenceUseCaseProvider;
    this.storeProvider = storeProvider;
    this.loggerProvider = loggerProvider;
    this.geofenceLogReportUtilProvider = geofenceLogReportUtilProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GeofenceManagerImpl get() {
    // Calls all eight providers once each, in order. A new GeofenceManagerImpl results every time,
    // even though the binding is Singleton-scoped.
    return newInstance(contextProvider.get(), geofenceFeatureFlagProvider.get(), geofenceUseCaseProvider.get(), storeProvider.get(), loggerProvider.get(), geofenceLogReportUtilProvider.get(), permissionUtilProvider.get(), ioDispatcherProvider.get());
  }

  public static GeofenceManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<GeofenceUseCase> geofenceUseCaseProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<Logger> loggerProvider,
      Provider<GeofenceLogReportUtil> geofenceLogReportUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GeofenceManagerImpl_Factory(contextProvider, geofenceFeatureFlagProvider, geofenceUseCaseProvider, storeProvider, loggerProvider, geofenceLogReportUtilProvider, permissionUtilProvider, ioDispatcherProvider);
  }

  // Direct construction from resolved values; the parameter named flag is the GeofenceFeatureFlag,
  // which the other factory's GeofenceFeatureFlagImpl can supply.
  public static GeofenceManagerImpl newInstance(Context context, GeofenceFeatureFlag flag,
      GeofenceUseCase geofenceUseCase, Store<GlobalAppState> store, Logger logger,
      GeofenceLogReportUtil geofenceLogReportUtil, PermissionUtil permissionUtil,
      CoroutineDispatcher ioDispatcher) {
    return new GeofenceManagerImpl(context, flag, geofenceUseCase, store, logger, geofenceLogReportUtil, permissionUtil, ioDispatcher);
  }
}
