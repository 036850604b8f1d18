/*
 * Creates InfobipConfigurationServiceImpl objects from four dependencies: notification general
 * preferences, a FeatureFlag, the Infobip MobileMessaging object and a
 * NotificationRemoteRepository. The constructor and create store the four providers. get()
 * resolves each provider once per call and passes the results to newInstance in the constructor's
 * parameter order. The factory holds no other state, so repeated get() calls differ only in what
 * the providers return.
 */
package com.eldalix.app.notification.infobip.configuration;

import com.eldalix.app.common.adobe.NotificationGeneralPreferences;
import com.eldalix.app.common.configuration.NotificationRemoteRepository;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.infobip.mobile.messaging.MobileMessaging;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InfobipConfigurationServiceImpl_Factory implements Factory<InfobipConfigurationServiceImpl> {
  private final Provider<NotificationGeneralPreferences> generalPreferencesProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  /**
   * MobileMessaging comes from the Infobip messaging library. Supplying it through a provider lets
   * the service receive whatever instance the graph is bound to, without obtaining it itself.
   */
  private final Provider<MobileMessaging> mobileMessagingProvider;

  private final Provider<NotificationRemoteRepository> notificationRemoteRepositoryProvider;

  public InfobipConfigurationServiceImpl_Factory(
      Provider<NotificationGeneralPreferences> generalPreferencesProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<MobileMessaging> mobileMessagingProvider,
      Provider<NotificationRemoteRepository> notificationRemoteRepositoryProvider) {
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.mobileMessagingProvider = mobileMessagingProvider;
    this.notificationRemoteRepositoryProvider = notificationRemoteRepositoryProvider;
  }

  @Override
  public InfobipConfigurationServiceImpl get() {
    // Every provider is read on each call, and the values are resolved left to right. A provider
    // that throws therefore stops construction before any later dependency is requested.
    return newInstance(generalPreferencesProvider.get(), featureFlagProvider.get(), mobileMessagingProvider.get(), notificationRemoteRepositoryProvider.get());
  }

  public static InfobipConfigurationServiceImpl_Factory create(
      Provider<NotificationGeneralPreferences> generalPreferencesProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<MobileMessaging> mobileMessagingProvider,
      Provider<NotificationRemoteRepository> notificationRemoteRepositoryProvider) {
    return new InfobipConfigurationServiceImpl_Factory(generalPreferencesProvider, featureFlagProvider, mobileMessagingProvider, notificationRemoteRepositoryProvider);
  }

  /**
   * Direct construction path. The argument order must match the constructor: general preferences,
   * feature flag, mobile messaging, remote repository.
   */
  public static InfobipConfigurationServiceImpl newInstance(
      NotificationGeneralPreferences generalPreferences, FeatureFlag featureFlag,
      MobileMessaging mobileMessaging, NotificationRemoteRepository notificationRemoteRepository) {
    return new InfobipConfigurationServiceImpl(generalPreferences, featureFlag, mobileMessaging, notificationRemoteRepository);
  }
}
