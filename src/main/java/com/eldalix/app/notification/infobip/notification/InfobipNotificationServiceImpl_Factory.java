/*
 * Builds InfobipNotificationServiceImpl in two phases. First, six dependencies go to the
 * constructor through newInstance. Then six more are written into fields of the new instance
 * through static methods of InfobipNotificationServiceImpl_MembersInjector. The factory stores
 * twelve providers, and create takes them in the same order as the constructor. In get(), the
 * constructor providers are resolved first and the field providers afterwards, one by one. Because
 * those fields are set only after the constructor returns, the constructor cannot use the mapper,
 * analytics, repository, inbox or intent dependencies.
 */
package com.eldalix.app.notification.infobip.notification;

import android.content.Context;

import com.eldalix.app.common.adobe.NotificationGeneralPreferences;
import com.eldalix.app.core.notification.InfobipConfigurationService;
import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager;
import com.eldalix.app.inbox.data.mapper.InboxMessageMapper;
import com.eldalix.app.inbox.data.repository.InboxMessageRepository;
import com.eldalix.app.inbox.util.IntentInfoMapper;
import com.eldalix.app.notification.util.INotificationInbox;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.infobip.mobile.messaging.MobileMessaging;
import org.infobip.mobile.messaging.NotificationSettings;
import org.infobip.mobile.messaging.cloud.firebase.FirebaseMessageMapper;

/**
 * Only the Context is qualified, as the application context. The empty scope means each get()
 * builds a new service.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class InfobipNotificationServiceImpl_Factory implements Factory<InfobipNotificationServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationGeneralPreferences> generalPreferencesProvider;

  /**
   * The provider yields a NotificationSettings.Builder, not finished settings, so the service
   * receives an object it can still configure.
   */
  private final Provider<NotificationSettings.Builder> notificationSettingsProvider;

  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  /**
   * This is also a builder, for MobileMessaging. Its field and parameter name calls it
   * infobipNotificationBuilder.
   */
  private final Provider<MobileMessaging.Builder> infobipNotificationBuilderProvider;

  private final Provider<InfobipConfigurationService> infobipConfigurationServiceProvider;

  /**
   * This provider and the five after it feed only the field-injection phase in get(). They are
   * never passed to the constructor.
   */
  private final Provider<FirebaseMessageMapper> firebaseMessageMapperProvider;

  private final Provider<NotificationAnalyticsManager> analyticsManagerProvider;

  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  private final Provider<InboxMessageMapper> inboxMessageMapperProvider;

  private final Provider<INotificationInbox> notificationInboxUtilImplProvider;

  private final Provider<IntentInfoMapper> intentInfoMapperProvider;

  public InfobipNotificationServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<NotificationGeneralPreferences> generalPreferencesProvider,
      Provider<NotificationSettings.Builder> notificationSettingsProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<MobileMessaging.Builder> infobipNotificationBuilderProvider,
      Provider<InfobipConfigurationService> infobipConfigurationServiceProvider,
      Provider<FirebaseMessageMapper> firebaseMessageMapperProvider,
      Provider<NotificationAnalyticsManager> analyticsManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<InboxMessageMapper> inboxMessageMapperProvider,
      Provider<INotificationInbox> notificationInboxUtilImplProvider,
      Provider<IntentInfoMapper> intentInfoMapperProvider) {
    this.contextProvider = contextProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.notificationSettingsProvider = notificationSettingsProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
    this.infobipNotificationBuilderProvider = infobipNotificationBuilderProvider;
    this.infobipConfigurationServiceProvider = infobipConfigurationServiceProvider;
    this.firebaseMessageMapperProvider = firebaseMessageMapperProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
    this.inboxMessageMapperProvider = inboxMessageMapperProvider;
    this.notificationInboxUtilImplProvider = notificationInboxUtilImplProvider;
    this.intentInfoMapperProvider = intentInfoMapperProvider;
  }

  @Override
  public InfobipNotificationServiceImpl get() {
    // Phase one resolves the six constructor providers, in the same order as the constructor's
    // parameters.
    InfobipNotificationServiceImpl instance = newInstance(contextProvider.get(), generalPreferencesProvider.get(), notificationSettingsProvider.get(), firebaseMessagingProvider.get(), infobipNotificationBuilderProvider.get(), infobipConfigurationServiceProvider.get());
    // Phase two writes fields on the already constructed object. The order matches the one
    // injectMembers uses, but no assignment depends on another.
    InfobipNotificationServiceImpl_MembersInjector.injectFirebaseMessageMapper(instance, firebaseMessageMapperProvider.get());
    InfobipNotificationServiceImpl_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    InfobipNotificationServiceImpl_MembersInjector.injectInboxMessageRepository(instance, inboxMessageRepositoryProvider.get());
    InfobipNotificationServiceImpl_MembersInjector.injectInboxMessageMapper(instance, inboxMessageMapperProvider.get());
    InfobipNotificationServiceImpl_MembersInjector.injectNotificationInboxUtilImpl(instance, notificationInboxUtilImplProvider.get());
    InfobipNotificationServiceImpl_MembersInjector.injectIntentInfoMapper(instance, intentInfoMapperProvider.get());
    // The instance is returned only after all six fields are set, so callers of get() receive it
    // fully populated.
    return instance;
  }

  /**
   * Takes the constructor providers first and the field providers after them, in the same order as
   * the instance constructor above.
   */
  public static InfobipNotificationServiceImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<NotificationGeneralPreferences> generalPreferencesProvider,
      Provider<NotificationSettings.Builder> notificationSettingsProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<MobileMessaging.Builder> infobipNotificationBuilderProvider,
      Provider<InfobipConfigurationService> infobipConfigurationServiceProvider,
      Provider<FirebaseMessageMapper> firebaseMessageMapperProvider,
      Provider<NotificationAnalyticsManager> analyticsManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<InboxMessageMapper> inboxMessageMapperProvider,
      Provider<INotificationInbox> notificationInboxUtilImplProvider,
      Provider<IntentInfoMapper> intentInfoMapperProvider) {
    return new InfobipNotificationServiceImpl_Factory(contextProvider, generalPreferencesProvider, notificationSettingsProvider, firebaseMessagingProvider, infobipNotificationBuilderProvider, infobipConfigurationServiceProvider, firebaseMessageMapperProvider, analyticsManagerProvider, inboxMessageRepositoryProvider, inboxMessageMapperProvider, notificationInboxUtilImplProvider, intentInfoMapperProvider);
  }

  /**
   * Runs the constructor phase only, so the six injectable fields keep their Java defaults (null).
   * A caller that uses this method directly must fill them itself, for example with the
   * MembersInjector.
   */
  public static InfobipNotificationServiceImpl newInstance(Context context,
      NotificationGeneralPreferences generalPreferences,
      NotificationSettings.Builder notificationSettings, FirebaseMessaging firebaseMessaging,
      MobileMessaging.Builder infobipNotificationBuilder,
      InfobipConfigurationService infobipConfigurationService) {
    return new InfobipNotificationServiceImpl(context, generalPreferences, notificationSettings, firebaseMessaging, infobipNotificationBuilder, infobipConfigurationService);
  }
}
