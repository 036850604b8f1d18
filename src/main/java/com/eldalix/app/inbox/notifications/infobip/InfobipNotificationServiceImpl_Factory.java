/*
 * Builds InfobipNotificationServiceImpl in two phases. First, seven dependencies are passed to its
 * constructor through newInstance. Then six more are written into fields of the built object
 * through the static setters of InfobipNotificationServiceImpl_MembersInjector. The factory keeps
 * one Provider for each of the thirteen dependencies and resolves them only inside get().
 * newInstance covers the constructor phase alone, so a caller that uses it directly gets an object
 * whose six injected fields have not been set by this code. Both the constructor and create do
 * nothing beyond storing the thirteen providers.
 */
package com.eldalix.app.inbox.notifications.infobip;

import android.content.Context;

import com.eldalix.app.core.notification.InfobipConfigurationService;
import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager;
import com.eldalix.app.inbox.data.mapper.InboxMessageMapper;
import com.eldalix.app.inbox.data.repository.InboxMessageRepository;
import com.eldalix.app.inbox.preferences.InboxGeneralPreferences;
import com.eldalix.app.inbox.util.INotificationInbox;
import com.eldalix.app.inbox.util.InboxDateTimeUtil;
import com.eldalix.app.inbox.util.IntentInfoMapper;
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
 * The qualifier marks the Context parameter as the Hilt ApplicationContext binding, so
 * contextProvider must supply the application-level context and not some other Context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InfobipNotificationServiceImpl_Factory implements Factory<InfobipNotificationServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<InboxGeneralPreferences> generalPreferencesProvider;

  // The service receives builder objects for NotificationSettings and MobileMessaging, not
  // finished instances.
  private final Provider<NotificationSettings.Builder> notificationSettingsProvider;

  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  private final Provider<MobileMessaging.Builder> infobipNotificationBuilderProvider;

  private final Provider<InfobipConfigurationService> infobipConfigurationServiceProvider;

  private final Provider<InboxDateTimeUtil> inboxDateTimeUtilProvider;

  // The six providers from here down feed field injection and not the constructor; they match,
  // type for type, the six fields set by InfobipNotificationServiceImpl_MembersInjector.
  private final Provider<FirebaseMessageMapper> firebaseMessageMapperProvider;

  private final Provider<NotificationAnalyticsManager> analyticsManagerProvider;

  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  private final Provider<InboxMessageMapper> inboxMessageMapperProvider;

  private final Provider<INotificationInbox> notificationInboxUtilImplProvider;

  private final Provider<IntentInfoMapper> intentInfoMapperProvider;

  public InfobipNotificationServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<InboxGeneralPreferences> generalPreferencesProvider,
      Provider<NotificationSettings.Builder> notificationSettingsProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<MobileMessaging.Builder> infobipNotificationBuilderProvider,
      Provider<InfobipConfigurationService> infobipConfigurationServiceProvider,
      Provider<InboxDateTimeUtil> inboxDateTimeUtilProvider,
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
    this.inboxDateTimeUtilProvider = inboxDateTimeUtilProvider;
    this.firebaseMessageMapperProvider = firebaseMessageMapperProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
    this.inboxMessageMapperProvider = inboxMessageMapperProvider;
    this.notificationInboxUtilImplProvider = notificationInboxUtilImplProvider;
    this.intentInfoMapperProvider = intentInfoMapperProvider;
  }

  @Override
  public InfobipNotificationServiceImpl get() {
    // Constructor phase: the seven values are resolved in the listed order, which must match the
    // constructor's parameter order. Each call builds a new service object.
    InfobipNotificationServiceImpl instance = newInstance(contextProvider.get(), generalPreferencesProvider.get(), notificationSettingsProvider.get(), firebaseMessagingProvider.get(), infobipNotificationBuilderProvider.get(), infobipConfigurationServiceProvider.get(), inboxDateTimeUtilProvider.get());
    // Field phase. It starts only after the constructor has returned, so the constructor body
    // cannot see any of these six values. Each setter is a direct field assignment, so a later
    // call would overwrite an earlier value.
    InfobipNotificationServiceImpl_MembersInjector.injectFirebaseMessageMapper(instance, firebaseMessageMapperProvider.get());
    InfobipNotificationServiceImpl_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    InfobipNotificationServiceImpl_MembersInjector.injectInboxMessageRepository(instance, inboxMessageRepositoryProvider.get());
    InfobipNotificationServiceImpl_MembersInjector.injectInboxMessageMapper(instance, inboxMessageMapperProvider.get());
    InfobipNotificationServiceImpl_MembersInjector.injectNotificationInboxUtilImpl(instance, notificationInboxUtilImplProvider.get());
    InfobipNotificationServiceImpl_MembersInjector.injectIntentInfoMapper(instance, intentInfoMapperProvider.get());
    // Returned only after all six fields have been assigned, so a caller of get() sees a fully
    // populated object.
    return instance;
  }

  public static InfobipNotificationServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<InboxGeneralPreferences> generalPreferencesProvider,
      Provider<NotificationSettings.Builder> notificationSettingsProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<MobileMessaging.Builder> infobipNotificationBuilderProvider,
      Provider<InfobipConfigurationService> infobipConfigurationServiceProvider,
      Provider<InboxDateTimeUtil> inboxDateTimeUtilProvider,
      Provider<FirebaseMessageMapper> firebaseMessageMapperProvider,
      Provider<NotificationAnalyticsManager> analyticsManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<InboxMessageMapper> inboxMessageMapperProvider,
      Provider<INotificationInbox> notificationInboxUtilImplProvider,
      Provider<IntentInfoMapper> intentInfoMapperProvider) {
    // Static alias for the constructor; the argument order must stay the same as the
    // constructor's, because every parameter is a Provider and a swap between same-typed ones
    // would go unnoticed.
    return new InfobipNotificationServiceImpl_Factory(contextProvider, generalPreferencesProvider, notificationSettingsProvider, firebaseMessagingProvider, infobipNotificationBuilderProvider, infobipConfigurationServiceProvider, inboxDateTimeUtilProvider, firebaseMessageMapperProvider, analyticsManagerProvider, inboxMessageRepositoryProvider, inboxMessageMapperProvider, notificationInboxUtilImplProvider, intentInfoMapperProvider);
  }

  public static InfobipNotificationServiceImpl newInstance(Context context,
      InboxGeneralPreferences generalPreferences,
      NotificationSettings.Builder notificationSettings, FirebaseMessaging firebaseMessaging,
      MobileMessaging.Builder infobipNotificationBuilder,
      InfobipConfigurationService infobipConfigurationService,
      InboxDateTimeUtil inboxDateTimeUtil) {
    // Only the seven constructor dependencies are passed here; the remaining six are left for the
    // members injector's setters.
    return new InfobipNotificationServiceImpl(context, generalPreferences, notificationSettings, firebaseMessaging, infobipNotificationBuilder, infobipConfigurationService, inboxDateTimeUtil);
  }
}
