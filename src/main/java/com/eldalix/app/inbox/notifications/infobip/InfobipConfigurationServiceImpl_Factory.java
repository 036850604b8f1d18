/*
 * Builds InfobipConfigurationServiceImpl objects for Dagger from four dependencies supplied as
 * javax.inject.Provider instances. The constructor and create only store the providers, and
 * nothing is resolved at that point. Each get() asks every provider for a value and passes the
 * four values to newInstance. newInstance is the single place that calls the service constructor,
 * so get() and any caller that already holds the four values build the service the same way.
 */
package com.eldalix.app.inbox.notifications.infobip;

import com.eldalix.app.common.configuration.NotificationRemoteRepository;
import com.eldalix.app.inbox.preferences.InboxGeneralPreferences;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InfobipConfigurationServiceImpl_Factory implements Factory<InfobipConfigurationServiceImpl> {
  // Providers are held unresolved, so each dependency is looked up only when get() runs, once per
  // provider per call.
  private final Provider<InboxGeneralPreferences> generalPreferencesProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<MobileMessaging> mobileMessagingProvider;

  private final Provider<NotificationRemoteRepository> notificationRemoteRepositoryProvider;

  public InfobipConfigurationServiceImpl_Factory(
      Provider<InboxGeneralPreferences> generalPreferencesProvider,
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
    // Values are fetched left to right and must match the constructor's parameter order:
    // preferences, feature flag, MobileMessaging, then the remote repository. Because newInstance
    // always uses new, every call to get() returns a separate service object.
    return newInstance(generalPreferencesProvider.get(), featureFlagProvider.get(), mobileMessagingProvider.get(), notificationRemoteRepositoryProvider.get());
  }

  public static InfobipConfigurationServiceImpl_Factory create(
      Provider<InboxGeneralPreferences> generalPreferencesProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<MobileMessaging> mobileMessagingProvider,
      Provider<NotificationRemoteRepository> notificationRemoteRepositoryProvider) {
    // Static alias for the constructor, with the same four providers in the same order.
    return new InfobipConfigurationServiceImpl_Factory(generalPreferencesProvider, featureFlagProvider, mobileMessagingProvider, notificationRemoteRepositoryProvider);
  }

  public static InfobipConfigurationServiceImpl newInstance(
      InboxGeneralPreferences generalPreferences, FeatureFlag featureFlag,
      MobileMessaging mobileMessaging, NotificationRemoteRepository notificationRemoteRepository) {
    // Takes dependencies that are already resolved, so no provider is involved and nothing is
    // looked up lazily.
    return new InfobipConfigurationServiceImpl(generalPreferences, featureFlag, mobileMessaging, notificationRemoteRepository);
  }
}
