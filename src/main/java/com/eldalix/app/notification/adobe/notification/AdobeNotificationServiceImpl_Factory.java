/*
 * Builds AdobeNotificationServiceImpl in two stages: get() first calls the constructor through
 * newInstance with five values (preferences, FirebaseMessaging, date-time util, DataStorePref, I/O
 * dispatcher), then writes five more fields through the static setters of
 * AdobeNotificationServiceImpl_MembersInjector. All ten providers are held as fields and asked
 * once per get() call, so each call yields a fresh, fully populated service. The order matters:
 * the instance must exist before its fields can be written, and the field-injected members are not
 * set by this code while the constructor runs.
 */
package com.eldalix.app.notification.adobe.notification;

import com.eldalix.app.common.adobe.NotificationGeneralPreferences;
import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager;
import com.eldalix.app.inbox.data.mapper.InboxMessageMapper;
import com.eldalix.app.inbox.data.repository.InboxMessageRepository;
import com.eldalix.app.inbox.util.InboxDateTimeUtil;
import com.eldalix.app.inbox.util.IntentInfoMapper;
import com.eldalix.app.notification.util.INotificationInbox;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * No scope value, so the service is unscoped here; the qualifier entry is why the
 * CoroutineDispatcher supplied must be the one bound under IoDispatcher rather than any
 * dispatcher.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class AdobeNotificationServiceImpl_Factory implements Factory<AdobeNotificationServiceImpl> {
  private final Provider<NotificationGeneralPreferences> generalPreferencesProvider;

  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  private final Provider<InboxDateTimeUtil> inboxDateTimeUtilProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<NotificationAnalyticsManager> analyticsManagerProvider;

  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  private final Provider<InboxMessageMapper> inboxMessageMapperProvider;

  /**
   * Declared as the INotificationInbox interface, so whatever binding that interface has fills the
   * notificationInboxUtilImpl field, regardless of the concrete class.
   */
  private final Provider<INotificationInbox> notificationInboxUtilImplProvider;

  private final Provider<IntentInfoMapper> intentInfoMapperProvider;

  /**
   * The first five providers feed the constructor and the last five feed field injection; create
   * forwards its arguments in this exact order.
   */
  public AdobeNotificationServiceImpl_Factory(
      Provider<NotificationGeneralPreferences> generalPreferencesProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<InboxDateTimeUtil> inboxDateTimeUtilProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<NotificationAnalyticsManager> analyticsManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<InboxMessageMapper> inboxMessageMapperProvider,
      Provider<INotificationInbox> notificationInboxUtilImplProvider,
      Provider<IntentInfoMapper> intentInfoMapperProvider) {
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
    this.inboxDateTimeUtilProvider = inboxDateTimeUtilProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
    this.inboxMessageMapperProvider = inboxMessageMapperProvider;
    this.notificationInboxUtilImplProvider = notificationInboxUtilImplProvider;
    this.intentInfoMapperProvider = intentInfoMapperProvider;
  }

  @Override
  public AdobeNotificationServiceImpl get() {
    // Constructor-stage dependencies are resolved left to right in one expression before any field
    // is touched.
    AdobeNotificationServiceImpl instance = newInstance(generalPreferencesProvider.get(), firebaseMessagingProvider.get(), inboxDateTimeUtilProvider.get(), dataStorePrefProvider.get(), ioDispatcherProvider.get());
    // From here each field is set by a direct assignment; a provider returning null would leave
    // that field null, as the setters do no checking.
    AdobeNotificationServiceImpl_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    AdobeNotificationServiceImpl_MembersInjector.injectInboxMessageRepository(instance, inboxMessageRepositoryProvider.get());
    AdobeNotificationServiceImpl_MembersInjector.injectInboxMessageMapper(instance, inboxMessageMapperProvider.get());
    AdobeNotificationServiceImpl_MembersInjector.injectNotificationInboxUtilImpl(instance, notificationInboxUtilImplProvider.get());
    AdobeNotificationServiceImpl_MembersInjector.injectIntentInfoMapper(instance, intentInfoMapperProvider.get());
    // Returned only after all five fields are set, so callers of get() never see a partly injected
    // service; callers of newInstance alone do.
    return instance;
  }

  public static AdobeNotificationServiceImpl_Factory create(
      Provider<NotificationGeneralPreferences> generalPreferencesProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<InboxDateTimeUtil> inboxDateTimeUtilProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<NotificationAnalyticsManager> analyticsManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<InboxMessageMapper> inboxMessageMapperProvider,
      Provider<INotificationInbox> notificationInboxUtilImplProvider,
      Provider<IntentInfoMapper> intentInfoMapperProvider) {
    return new AdobeNotificationServiceImpl_Factory(generalPreferencesProvider, firebaseMessagingProvider, inboxDateTimeUtilProvider, dataStorePrefProvider, ioDispatcherProvider, analyticsManagerProvider, inboxMessageRepositoryProvider, inboxMessageMapperProvider, notificationInboxUtilImplProvider, intentInfoMapperProvider);
  }

  /**
   * Constructs without the field-injected members; anyone using this directly must then call the
   * five inject methods of the members injector before the service relies on them.
   */
  public static AdobeNotificationServiceImpl newInstance(
      NotificationGeneralPreferences generalPreferences, FirebaseMessaging firebaseMessaging,
      InboxDateTimeUtil inboxDateTimeUtil, DataStorePref dataStorePref,
      CoroutineDispatcher ioDispatcher) {
    return new AdobeNotificationServiceImpl(generalPreferences, firebaseMessaging, inboxDateTimeUtil, dataStorePref, ioDispatcher);
  }
}
