/*
 * Writes six non-constructor fields of an existing InfobipNotificationServiceImpl. There are two
 * routes. injectMembers asks each stored Provider for a value and passes it to the matching static
 * setter. The factory skips the providers held here and calls the static setters directly with
 * values it has already resolved. Each setter is a plain field assignment with no null check, so
 * the target fields must be accessible from this package, and a repeated call overwrites the
 * earlier value.
 */
package com.eldalix.app.inbox.notifications.infobip;

import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager;
import com.eldalix.app.inbox.data.mapper.InboxMessageMapper;
import com.eldalix.app.inbox.data.repository.InboxMessageRepository;
import com.eldalix.app.inbox.util.INotificationInbox;
import com.eldalix.app.inbox.util.IntentInfoMapper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import org.infobip.mobile.messaging.cloud.firebase.FirebaseMessageMapper;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InfobipNotificationServiceImpl_MembersInjector implements MembersInjector<InfobipNotificationServiceImpl> {
  // The providers are stored unresolved until injectMembers runs, and each one is asked for a
  // value once per call.
  private final Provider<FirebaseMessageMapper> firebaseMessageMapperProvider;

  private final Provider<NotificationAnalyticsManager> analyticsManagerProvider;

  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  private final Provider<InboxMessageMapper> inboxMessageMapperProvider;

  private final Provider<INotificationInbox> notificationInboxUtilImplProvider;

  private final Provider<IntentInfoMapper> intentInfoMapperProvider;

  public InfobipNotificationServiceImpl_MembersInjector(
      Provider<FirebaseMessageMapper> firebaseMessageMapperProvider,
      Provider<NotificationAnalyticsManager> analyticsManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<InboxMessageMapper> inboxMessageMapperProvider,
      Provider<INotificationInbox> notificationInboxUtilImplProvider,
      Provider<IntentInfoMapper> intentInfoMapperProvider) {
    this.firebaseMessageMapperProvider = firebaseMessageMapperProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
    this.inboxMessageMapperProvider = inboxMessageMapperProvider;
    this.notificationInboxUtilImplProvider = notificationInboxUtilImplProvider;
    this.intentInfoMapperProvider = intentInfoMapperProvider;
  }

  // Returns the MembersInjector interface type, so callers depend only on injectMembers and not on
  // this class.
  public static MembersInjector<InfobipNotificationServiceImpl> create(
      Provider<FirebaseMessageMapper> firebaseMessageMapperProvider,
      Provider<NotificationAnalyticsManager> analyticsManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<InboxMessageMapper> inboxMessageMapperProvider,
      Provider<INotificationInbox> notificationInboxUtilImplProvider,
      Provider<IntentInfoMapper> intentInfoMapperProvider) {
    return new InfobipNotificationServiceImpl_MembersInjector(firebaseMessageMapperProvider, analyticsManagerProvider, inboxMessageRepositoryProvider, inboxMessageMapperProvider, notificationInboxUtilImplProvider, intentInfoMapperProvider);
  }

  @Override
  public void injectMembers(InfobipNotificationServiceImpl instance) {
    // The six setters are independent of one another, so their order affects the result only
    // through any side effects of the providers themselves. Fields of the instance that are set
    // through its constructor are left untouched.
    injectFirebaseMessageMapper(instance, firebaseMessageMapperProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectInboxMessageRepository(instance, inboxMessageRepositoryProvider.get());
    injectInboxMessageMapper(instance, inboxMessageMapperProvider.get());
    injectNotificationInboxUtilImpl(instance, notificationInboxUtilImplProvider.get());
    injectIntentInfoMapper(instance, intentInfoMapperProvider.get());
  }

  // The annotation names, as package, class and field, the exact field this setter writes; it has
  // to stay in step with the field's name in InfobipNotificationServiceImpl.
  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.infobip.InfobipNotificationServiceImpl.firebaseMessageMapper")
  public static void injectFirebaseMessageMapper(InfobipNotificationServiceImpl instance,
      FirebaseMessageMapper firebaseMessageMapper) {
    // Writes the mapper straight into the field; a null value is stored as given.
    instance.firebaseMessageMapper = firebaseMessageMapper;
  }

  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.infobip.InfobipNotificationServiceImpl.analyticsManager")
  public static void injectAnalyticsManager(InfobipNotificationServiceImpl instance,
      NotificationAnalyticsManager analyticsManager) {
    // Same direct write for the analytics manager, with no validation.
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.infobip.InfobipNotificationServiceImpl.inboxMessageRepository")
  public static void injectInboxMessageRepository(InfobipNotificationServiceImpl instance,
      InboxMessageRepository inboxMessageRepository) {
    // Direct assignment of the repository field.
    instance.inboxMessageRepository = inboxMessageRepository;
  }

  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.infobip.InfobipNotificationServiceImpl.inboxMessageMapper")
  public static void injectInboxMessageMapper(InfobipNotificationServiceImpl instance,
      InboxMessageMapper inboxMessageMapper) {
    // Direct assignment of the message mapper field.
    instance.inboxMessageMapper = inboxMessageMapper;
  }

  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.infobip.InfobipNotificationServiceImpl.notificationInboxUtilImpl")
  public static void injectNotificationInboxUtilImpl(InfobipNotificationServiceImpl instance,
      INotificationInbox notificationInboxUtilImpl) {
    // The field is typed as the INotificationInbox interface, so any implementation bound in the
    // graph can be written here.
    instance.notificationInboxUtilImpl = notificationInboxUtilImpl;
  }

  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.infobip.InfobipNotificationServiceImpl.intentInfoMapper")
  public static void injectIntentInfoMapper(InfobipNotificationServiceImpl instance,
      IntentInfoMapper intentInfoMapper) {
    // Last of the six setters; after injectMembers reaches it, all six injected fields hold
    // provider values.
    instance.intentInfoMapper = intentInfoMapper;
  }
}
