/*
 * Supplies FirebaseRemoteConfiguration to Dagger from six injected providers, including the
 * application Context, the global app state Store, the Firebase environment controller and a
 * logger. The constructor keeps the providers, and only get() resolves them, so each dependency is
 * looked up when an instance is requested, not when the factory is built. The Singleton scope
 * metadata marks the result for reuse by the owning component, yet this factory returns a new
 * object on every get().
 */
package com.eldalix.app.common.configuration;

import android.content.Context;

import com.eldalix.app.common.util.ToastUtil;
import com.eldalix.app.core.logger.ConsoleLogger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class FirebaseRemoteConfiguration_Factory implements Factory<FirebaseRemoteConfiguration> {
  /**
   * The class metadata binds this to the Hilt ApplicationContext qualifier, so it yields the
   * application context rather than an Activity context.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  /**
   * Typed as the interface, so the implementation that arrives depends on the component's
   * bindings.
   */
  private final Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider;

  private final Provider<ToastUtil> toastUtilProvider;

  private final Provider<ConsoleLogger> loggerProvider;

  public FirebaseRemoteConfiguration_Factory(Provider<Context> contextProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider,
      Provider<ToastUtil> toastUtilProvider, Provider<ConsoleLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.firebaseEnvironmentControllerProvider = firebaseEnvironmentControllerProvider;
    this.toastUtilProvider = toastUtilProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FirebaseRemoteConfiguration get() {
    // Providers are resolved left to right in constructor parameter order. If any of them throws,
    // no instance is built.
    return newInstance(contextProvider.get(), storeProvider.get(), dataStorePrefManagerProvider.get(), firebaseEnvironmentControllerProvider.get(), toastUtilProvider.get(), loggerProvider.get());
  }

  /**
   * Static entry point used in place of the constructor. It does no checks, so a null provider
   * shows up only when get() runs.
   */
  public static FirebaseRemoteConfiguration_Factory create(Provider<Context> contextProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider,
      Provider<ToastUtil> toastUtilProvider, Provider<ConsoleLogger> loggerProvider) {
    return new FirebaseRemoteConfiguration_Factory(contextProvider, storeProvider, dataStorePrefManagerProvider, firebaseEnvironmentControllerProvider, toastUtilProvider, loggerProvider);
  }

  /**
   * Builds the object from values that are already resolved, with no provider lookups. get() goes
   * through here too.
   */
  public static FirebaseRemoteConfiguration newInstance(Context context,
      Store<GlobalAppState> store, DataStorePrefManager dataStorePrefManager,
      FirebaseEnvironmentController firebaseEnvironmentController, ToastUtil toastUtil,
      ConsoleLogger logger) {
    return new FirebaseRemoteConfiguration(context, store, dataStorePrefManager, firebaseEnvironmentController, toastUtil, logger);
  }
}
