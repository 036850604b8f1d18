/*
 * Builds AdobeEventServiceProviderImpl for Dagger from sixteen dependencies, running from
 * FirebaseMessaging and the Adobe initializer through the global app state Store to
 * DataStorePrefManager. create stores one provider per dependency, get() resolves every provider
 * on each call, and newInstance forwards the resolved values positionally to the constructor. One
 * qualifier, IoDispatcher, is recorded for these dependencies.
 */
package com.eldalix.app.notification.adobe.service;

import android.content.Context;

import com.eldalix.app.auth.passkey.Passkey;
import com.eldalix.app.common.adobe.AdobeInitializer;
import com.eldalix.app.common.adobe.NotificationGeneralPreferences;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.notification.adobe.event.AdobeEventService;
import com.eldalix.app.notification.adobe.remote.AdobeEnvSwitchConfigurationProvider;
import com.eldalix.app.notification.adobe.remote.AdobeServiceConfigurationProvider;
import com.eldalix.app.notification.adobe.util.LocaleManager;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.util.hashid.HashIdUtil;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The IoDispatcher qualifier is carried by a constructor dependency, so Dagger resolves that
 * dependency by its qualified key. The scope metadata is empty, so the binding is unscoped and no
 * instance is cached between get() calls.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdobeEventServiceProviderImpl_Factory implements Factory<AdobeEventServiceProviderImpl> {
  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  private final Provider<AdobeInitializer> adobeInitializerProvider;

  // This is a provider of AdobeEventService; the listener factory uses the same field name for a
  // provider of the AdobeEventServiceProvider interface, so the two are not interchangeable.
  private final Provider<AdobeEventService> adobeEventServiceProvider;

  // Supplies the value for the constructor's ioDispatcher parameter; which dispatcher that is
  // depends on the component's binding, not on this class.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<NotificationGeneralPreferences> notificationGeneralPreferencesProvider;

  private final Provider<AdobeServiceConfigurationProvider> adobeServiceConfigurationProvider;

  private final Provider<AdobeEnvSwitchConfigurationProvider> adobeEnvSwitchConfigurationProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  // The generic argument GlobalAppState is part of the binding key, so the component must provide
  // a Store of exactly that type.
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Passkey> passkeyProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<HashIdUtil> hashIdUtilProvider;

  // It comes last in the order, so get() resolves it after every other dependency.
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  // The providers are stored without being resolved, so constructing the factory creates none of
  // the dependencies.
  public AdobeEventServiceProviderImpl_Factory(Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<AdobeInitializer> adobeInitializerProvider,
      Provider<AdobeEventService> adobeEventServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<NotificationGeneralPreferences> notificationGeneralPreferencesProvider,
      Provider<AdobeServiceConfigurationProvider> adobeServiceConfigurationProvider,
      Provider<AdobeEnvSwitchConfigurationProvider> adobeEnvSwitchConfigurationProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<Context> contextProvider,
      Provider<Passkey> passkeyProvider, Provider<Logger> loggerProvider,
      Provider<HashIdUtil> hashIdUtilProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    this.firebaseMessagingProvider = firebaseMessagingProvider;
    this.adobeInitializerProvider = adobeInitializerProvider;
    this.adobeEventServiceProvider = adobeEventServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.notificationGeneralPreferencesProvider = notificationGeneralPreferencesProvider;
    this.adobeServiceConfigurationProvider = adobeServiceConfigurationProvider;
    this.adobeEnvSwitchConfigurationProvider = adobeEnvSwitchConfigurationProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.storeProvider = storeProvider;
    this.contextProvider = contextProvider;
    this.passkeyProvider = passkeyProvider;
    this.loggerProvider = loggerProvider;
    this.hashIdUtilProvider = hashIdUtilProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
  }

  @Override
  public AdobeEventServiceProviderImpl get() {
    // The providers are called left to right in constructor order, from messaging through data
    // store preferences; if any one throws, the ones after it are not called and nothing is
    // returned. Each call produces a new AdobeEventServiceProviderImpl, while whether the
    // dependencies themselves are shared depends on their own bindings.
    return newInstance(firebaseMessagingProvider.get(), adobeInitializerProvider.get(), adobeEventServiceProvider.get(), ioDispatcherProvider.get(), localeManagerProvider.get(), notificationGeneralPreferencesProvider.get(), adobeServiceConfigurationProvider.get(), adobeEnvSwitchConfigurationProvider.get(), cookieUtilProvider.get(), featureFlagProvider.get(), storeProvider.get(), contextProvider.get(), passkeyProvider.get(), loggerProvider.get(), hashIdUtilProvider.get(), dataStorePrefManagerProvider.get());
  }

  // This static entry point for generated component code only wraps the sixteen providers and
  // leaves all resolution to get().
  public static AdobeEventServiceProviderImpl_Factory create(
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<AdobeInitializer> adobeInitializerProvider,
      Provider<AdobeEventService> adobeEventServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<NotificationGeneralPreferences> notificationGeneralPreferencesProvider,
      Provider<AdobeServiceConfigurationProvider> adobeServiceConfigurationProvider,
      Provider<AdobeEnvSwitchConfigurationProvider> adobeEnvSwitchConfigurationProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<Context> contextProvider,
      Provider<Passkey> passkeyProvider, Provider<Logger> loggerProvider,
      Provider<HashIdUtil> hashIdUtilProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    return new AdobeEventServiceProviderImpl_Factory(firebaseMessagingProvider, adobeInitializerProvider, adobeEventServiceProvider, ioDispatcherProvider, localeManagerProvider, notificationGeneralPreferencesProvider, adobeServiceConfigurationProvider, adobeEnvSwitchConfigurationProvider, cookieUtilProvider, featureFlagProvider, storeProvider, contextProvider, passkeyProvider, loggerProvider, hashIdUtilProvider, dataStorePrefManagerProvider);
  }

  // Lets callers build the implementation from values they have already resolved, skipping the
  // providers; the parameter order matches the constructor exactly.
  public static AdobeEventServiceProviderImpl newInstance(FirebaseMessaging firebaseMessaging,
      AdobeInitializer adobeInitializer, AdobeEventService adobeEventService,
      CoroutineDispatcher ioDispatcher, LocaleManager localeManager,
      NotificationGeneralPreferences notificationGeneralPreferences,
      AdobeServiceConfigurationProvider adobeServiceConfigurationProvider,
      AdobeEnvSwitchConfigurationProvider adobeEnvSwitchConfigurationProvider,
      CookieUtil cookieUtil, FeatureFlag featureFlag, Store<GlobalAppState> store, Context context,
      Passkey passkey, Logger logger, HashIdUtil hashIdUtil,
      DataStorePrefManager dataStorePrefManager) {
    // All sixteen parameter types differ, so swapping two arguments here or in get() fails to
    // compile instead of silently passing the wrong dependency.
    return new AdobeEventServiceProviderImpl(firebaseMessaging, adobeInitializer, adobeEventService, ioDispatcher, localeManager, notificationGeneralPreferences, adobeServiceConfigurationProvider, adobeEnvSwitchConfigurationProvider, cookieUtil, featureFlag, store, context, passkey, logger, hashIdUtil, dataStorePrefManager);
  }
}
