/*
 * Builds DeptListManagerImpl from six providers: the application context, locale manager, network
 * manager, app config manager, firebase manager and default coroutine dispatcher. get fetches one
 * value from each provider and passes them in constructor order to newInstance, which calls the
 * constructor directly. create builds the factory itself. The singleton scope named in the
 * metadata is not applied here, because get builds a new manager on every call; keeping one
 * instance is left to whatever wraps this factory.
 */
package com.eldalix.app.android.ui.department;

import android.content.Context;

import com.eldalix.app.android.data.appconfig.AppConfigManager;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;
import com.eldalix.app.android.util.locale.LocaleManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The context provider has to supply the application context and the dispatcher provider the
 * default dispatcher, as the two qualifiers listed here record.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.eldalix.app.android.di.DefaultDispatcher"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeptListManagerImpl_Factory implements Factory<DeptListManagerImpl> {
  // Stored as given; none of these providers is read until get runs.
  private final Provider<Context> contextProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<VolleyManager> volleyManagerProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<CostcoFirebaseManager> firebaseManagerProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public DeptListManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<VolleyManager> volleyManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<CostcoFirebaseManager> firebaseManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.volleyManagerProvider = volleyManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public DeptListManagerImpl get() {
    return newInstance(contextProvider.get(), localeManagerProvider.get(), volleyManagerProvider.get(), appConfigManagerProvider.get(), firebaseManagerProvider.get(), defaultDispatcherProvider.get());
  }

  public static DeptListManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<VolleyManager> volleyManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<CostcoFirebaseManager> firebaseManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new DeptListManagerImpl_Factory(contextProvider, localeManagerProvider, volleyManagerProvider, appConfigManagerProvider, firebaseManagerProvider, defaultDispatcherProvider);
  }

  // Lets a caller that holds all six dependencies build the manager without going through
  // providers.
  public static DeptListManagerImpl newInstance(Context context, LocaleManager localeManager,
      VolleyManager volleyManager, AppConfigManager appConfigManager,
      CostcoFirebaseManager firebaseManager, CoroutineDispatcher defaultDispatcher) {
    return new DeptListManagerImpl(context, localeManager, volleyManager, appConfigManager, firebaseManager, defaultDispatcher);
  }
}
