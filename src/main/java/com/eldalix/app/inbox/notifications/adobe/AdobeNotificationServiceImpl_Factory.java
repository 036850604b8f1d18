/*
 * Builds AdobeNotificationServiceImpl in two phases. Three dependencies go through the
 * constructor. Five more are assigned to fields afterwards, using the static methods of
 * AdobeNotificationServiceImpl_MembersInjector. get() resolves the constructor providers first,
 * then resolves and assigns each field provider in a fixed order before returning the instance.
 * Any code that runs inside the service constructor therefore sees those five fields before they
 * are assigned.
 */
package com.eldalix.app.inbox.notifications.adobe;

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

/**
 * The empty qualifier list means every dependency comes from an unqualified binding of its type.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdobeNotificationServiceImpl_Factory implements Factory<AdobeNotificationServiceImpl> {
  // The first three providers feed the constructor; the last five feed field assignments after
  // construction.
  private final Provider<InboxGeneralPreferences> generalPreferencesProvider;

  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  private final Provider<InboxDateTimeUtil> inboxDateTimeUtilProvider;

  private final Provider<NotificationAnalyticsManager> analyticsManagerProvider;

  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  private final Provider<InboxMessageMapper> inboxMessageMapperProvider;

  private final Provider<INotificationInbox> notificationInboxUtilImplProvider;

  private final Provider<IntentInfoMapper> intentInfoMapperProvider;

  public AdobeNotificationServiceImpl_Factory(
      Provider<InboxGeneralPreferences> generalPreferencesProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<InboxDateTimeUtil> inboxDateTimeUtilProvider,
      Provider<NotificationAnalyticsManager> analyticsManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<InboxMessageMapper> inboxMessageMapperProvider,
      Provider<INotificationInbox> notificationInboxUtilImplProvider,
      Provider<IntentInfoMapper> intentInfoMapperProvider) {
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
    this.inboxDateTimeUtilProvider = inboxDateTimeUtilProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
    this.inboxMessageMapperProvider = inboxMessageMapperProvider;
    this.notificationInboxUtilImplProvider = notificationInboxUtilImplProvider;
    this.intentInfoMapperProvider = intentInfoMapperProvider;
  }

  @Override
  public AdobeNotificationServiceImpl get() {
    // Only the constructor arguments are resolved at this point; the remaining providers are not
    // touched until the instance exists.
    AdobeNotificationServiceImpl instance = newInstance(generalPreferencesProvider.get(), firebaseMessagingProvider.get(), inboxDateTimeUtilProvider.get());
    // Each field is set through the injector's static method rather than directly, so this factory
    // and injectMembers share a single assignment path per field.
    AdobeNotificationServiceImpl_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    AdobeNotificationServiceImpl_MembersInjector.injectInboxMessageRepository(instance, inboxMessageRepositoryProvider.get());
    AdobeNotificationServiceImpl_MembersInjector.injectInboxMessageMapper(instance, inboxMessageMapperProvider.get());
    AdobeNotificationServiceImpl_MembersInjector.injectNotificationInboxUtilImpl(instance, notificationInboxUtilImplProvider.get());
    AdobeNotificationServiceImpl_MembersInjector.injectIntentInfoMapper(instance, intentInfoMapperProvider.get());
    // The instance is returned only after all five fields are assigned, so callers of get() never
    // receive a partly wired service.
    return instance;
  }

  // The parameter order matches the field order and the constructor call below; two providers of
  // the same type swapped here would still compile.
  public static AdobeNotificationServiceImpl_Factory create(
      Provider<InboxGeneralPreferences> generalPreferencesProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<InboxDateTimeUtil> inboxDateTimeUtilProvider,
      Provider<NotificationAnalyticsManager> analyticsManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<InboxMessageMapper> inboxMessageMapperProvider,
      Provider<INotificationInbox> notificationInboxUtilImplProvider,
      Provider<IntentInfoMapper> intentInfoMapperProvider) {
    return new AdobeNotificationServiceImpl_Factory(generalPreferencesProvider, firebaseMessagingProvider, inboxDateTimeUtilProvider, analyticsManagerProvider, inboxMessageRepositoryProvider, inboxMessageMapperProvider, notificationInboxUtilImplProvider, intentInfoMapperProvider);
  }

  // Returns a service whose five injectable fields are still unassigned; a caller using this
  // directly must apply the members injector itself.
  public static AdobeNotificationServiceImpl newInstance(
      InboxGeneralPreferences generalPreferences, FirebaseMessaging firebaseMessaging,
      InboxDateTimeUtil inboxDateTimeUtil) {
    return new AdobeNotificationServiceImpl(generalPreferences, firebaseMessaging, inboxDateTimeUtil);
  }
}
