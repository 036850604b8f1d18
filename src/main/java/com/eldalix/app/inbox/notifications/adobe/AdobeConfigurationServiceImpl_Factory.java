/*
 * Builds AdobeConfigurationServiceImpl for Dagger. It keeps one Provider for each of the nine
 * constructor dependencies. Each get() call resolves every provider and passes the values to the
 * constructor through newInstance. create() is the static entry used to wire up the providers.
 * newInstance builds a service from values that are already resolved, with no providers involved.
 * Nothing is cached here: each get() constructs a new service, so any reuse must come from
 * whatever wraps this factory.
 */
package com.eldalix.app.inbox.notifications.adobe;

import android.content.Context;

import com.eldalix.app.common.util.AppUtils;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.notification.InfobipConfigurationService;
import com.eldalix.app.inbox.preferences.InboxGeneralPreferences;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The two qualifier names pick which bindings supply the Context and CoroutineDispatcher
 * parameters: the application context and the IO dispatcher, not any other bound Context or
 * dispatcher.
 */
@ScopeMetadata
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
public final class AdobeConfigurationServiceImpl_Factory implements Factory<AdobeConfigurationServiceImpl> {
  // The fields hold providers, not values, so no dependency is resolved when the factory is built;
  // each one is resolved again on every get().
  private final Provider<InboxGeneralPreferences> generalPreferencesProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<InfobipConfigurationService> infobipConfigurationServiceProvider;

  private final Provider<Logger> loggerProvider;

  public AdobeConfigurationServiceImpl_Factory(
      Provider<InboxGeneralPreferences> generalPreferencesProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider, Provider<Context> contextProvider,
      Provider<DataStorePref> dataStorePrefProvider, Provider<AppUtils> appUtilsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<InfobipConfigurationService> infobipConfigurationServiceProvider,
      Provider<Logger> loggerProvider) {
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
    this.contextProvider = contextProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.infobipConfigurationServiceProvider = infobipConfigurationServiceProvider;
    this.loggerProvider = loggerProvider;
  }

  // The provider calls run left to right in constructor-parameter order, so any side effects of
  // resolving dependencies happen in that sequence.
  @Override
  public AdobeConfigurationServiceImpl get() {
    return newInstance(generalPreferencesProvider.get(), featureFlagProvider.get(), firebaseMessagingProvider.get(), contextProvider.get(), dataStorePrefProvider.get(), appUtilsProvider.get(), ioDispatcherProvider.get(), infobipConfigurationServiceProvider.get(), loggerProvider.get());
  }

  // The parameter order must match the constructor and the field assignments exactly; swapping two
  // providers of the same type would compile but wire the wrong instance.
  public static AdobeConfigurationServiceImpl_Factory create(
      Provider<InboxGeneralPreferences> generalPreferencesProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider, Provider<Context> contextProvider,
      Provider<DataStorePref> dataStorePrefProvider, Provider<AppUtils> appUtilsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<InfobipConfigurationService> infobipConfigurationServiceProvider,
      Provider<Logger> loggerProvider) {
    return new AdobeConfigurationServiceImpl_Factory(generalPreferencesProvider, featureFlagProvider, firebaseMessagingProvider, contextProvider, dataStorePrefProvider, appUtilsProvider, ioDispatcherProvider, infobipConfigurationServiceProvider, loggerProvider);
  }

  // Values go straight to the constructor unchanged, so a null argument reaches the service as
  // null; this method adds no checks of its own.
  public static AdobeConfigurationServiceImpl newInstance(
      InboxGeneralPreferences generalPreferences, FeatureFlag featureFlag,
      FirebaseMessaging firebaseMessaging, Context context, DataStorePref dataStorePref,
      AppUtils appUtils, CoroutineDispatcher ioDispatcher,
      InfobipConfigurationService infobipConfigurationService, Logger logger) {
    return new AdobeConfigurationServiceImpl(generalPreferences, featureFlag, firebaseMessaging, context, dataStorePref, appUtils, ioDispatcher, infobipConfigurationService, logger);
  }
}
