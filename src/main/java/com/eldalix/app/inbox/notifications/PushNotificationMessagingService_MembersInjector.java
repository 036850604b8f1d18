/*
 * Fills the ten injected fields of PushNotificationMessagingService. injectMembers resolves each
 * provider once per call and passes the value to a static setter that writes one field directly.
 * The setters are public, so code that already holds a value can set a single field without
 * providers. Every call to injectMembers resolves all providers again and overwrites all ten
 * fields, which is why the Hilt_ base class guards its inject call with a flag.
 */
package com.eldalix.app.inbox.notifications;

import android.app.NotificationManager;

import com.eldalix.app.core.notification.AdobeNotificationService;
import com.eldalix.app.core.notification.InfobipNotificationService;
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

/**
 * The empty qualifier list means none of the ten injected fields carries a qualifier.
 */
@QualifierMetadata
@DaggerGenerated
public final class PushNotificationMessagingService_MembersInjector implements MembersInjector<PushNotificationMessagingService> {
  /**
   * Providers are stored unresolved, so a dependency is first requested only when injectMembers
   * runs.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<NotificationAnalyticsManager> analyticsManagerProvider;

  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  private final Provider<InboxMessageMapper> inboxMessageMapperProvider;

  private final Provider<IntentInfoMapper> intentInfoMapperProvider;

  private final Provider<FirebaseMessageMapper> firebaseMessageMapperProvider;

  private final Provider<InfobipNotificationService> infobipNotificationServiceProvider;

  /**
   * Declared as the INotificationInbox interface, so whatever the component binds to that
   * interface lands in the field named notificationInboxUtilImpl.
   */
  private final Provider<INotificationInbox> notificationInboxUtilImplProvider;

  /**
   * Resolves to a PushNotificationManager, which PushNotificationManager_Factory builds from eight
   * more providers.
   */
  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<AdobeNotificationService> adobeNotificationServiceProvider;

  /**
   * Only stores the ten providers; it resolves none of them.
   */
  public PushNotificationMessagingService_MembersInjector(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationAnalyticsManager> analyticsManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<InboxMessageMapper> inboxMessageMapperProvider,
      Provider<IntentInfoMapper> intentInfoMapperProvider,
      Provider<FirebaseMessageMapper> firebaseMessageMapperProvider,
      Provider<InfobipNotificationService> infobipNotificationServiceProvider,
      Provider<INotificationInbox> notificationInboxUtilImplProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<AdobeNotificationService> adobeNotificationServiceProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
    this.inboxMessageMapperProvider = inboxMessageMapperProvider;
    this.intentInfoMapperProvider = intentInfoMapperProvider;
    this.firebaseMessageMapperProvider = firebaseMessageMapperProvider;
    this.infobipNotificationServiceProvider = infobipNotificationServiceProvider;
    this.notificationInboxUtilImplProvider = notificationInboxUtilImplProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.adobeNotificationServiceProvider = adobeNotificationServiceProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface. Callers depend only on injectMembers,
   * not on this class's per-field setters.
   */
  public static MembersInjector<PushNotificationMessagingService> create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationAnalyticsManager> analyticsManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<InboxMessageMapper> inboxMessageMapperProvider,
      Provider<IntentInfoMapper> intentInfoMapperProvider,
      Provider<FirebaseMessageMapper> firebaseMessageMapperProvider,
      Provider<InfobipNotificationService> infobipNotificationServiceProvider,
      Provider<INotificationInbox> notificationInboxUtilImplProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<AdobeNotificationService> adobeNotificationServiceProvider) {
    return new PushNotificationMessagingService_MembersInjector(notificationManagerProvider, analyticsManagerProvider, inboxMessageRepositoryProvider, inboxMessageMapperProvider, intentInfoMapperProvider, firebaseMessageMapperProvider, infobipNotificationServiceProvider, notificationInboxUtilImplProvider, pushNotificationManagerProvider, adobeNotificationServiceProvider);
  }

  /**
   * Fields are set in this fixed order. If a provider throws partway through, the fields before it
   * are already set and the rest keep whatever values they held.
   */
  @Override
  public void injectMembers(PushNotificationMessagingService instance) {
    // Each setter writes the value it is handed as is. A null from a provider ends up in the field
    // unchecked.
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectInboxMessageRepository(instance, inboxMessageRepositoryProvider.get());
    injectInboxMessageMapper(instance, inboxMessageMapperProvider.get());
    injectIntentInfoMapper(instance, intentInfoMapperProvider.get());
    injectFirebaseMessageMapper(instance, firebaseMessageMapperProvider.get());
    injectInfobipNotificationService(instance, infobipNotificationServiceProvider.get());
    injectNotificationInboxUtilImpl(instance, notificationInboxUtilImplProvider.get());
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    injectAdobeNotificationService(instance, adobeNotificationServiceProvider.get());
  }

  /**
   * The annotation names the field this setter writes. The direct assignment below needs that
   * field to be visible from this package.
   */
  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.PushNotificationMessagingService.notificationManager")
  public static void injectNotificationManager(PushNotificationMessagingService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.PushNotificationMessagingService.analyticsManager")
  public static void injectAnalyticsManager(PushNotificationMessagingService instance,
      NotificationAnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.PushNotificationMessagingService.inboxMessageRepository")
  public static void injectInboxMessageRepository(PushNotificationMessagingService instance,
      InboxMessageRepository inboxMessageRepository) {
    instance.inboxMessageRepository = inboxMessageRepository;
  }

  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.PushNotificationMessagingService.inboxMessageMapper")
  public static void injectInboxMessageMapper(PushNotificationMessagingService instance,
      InboxMessageMapper inboxMessageMapper) {
    instance.inboxMessageMapper = inboxMessageMapper;
  }

  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.PushNotificationMessagingService.intentInfoMapper")
  public static void injectIntentInfoMapper(PushNotificationMessagingService instance,
      IntentInfoMapper intentInfoMapper) {
    instance.intentInfoMapper = intentInfoMapper;
  }

  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.PushNotificationMessagingService.firebaseMessageMapper")
  public static void injectFirebaseMessageMapper(PushNotificationMessagingService instance,
      FirebaseMessageMapper firebaseMessageMapper) {
    instance.firebaseMessageMapper = firebaseMessageMapper;
  }

  /**
   * The service and the receiver injector both take an InfobipNotificationService, each from its
   * own provider.
   */
  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.PushNotificationMessagingService.infobipNotificationService")
  public static void injectInfobipNotificationService(
      PushNotificationMessagingService instance,
      InfobipNotificationService infobipNotificationService) {
    instance.infobipNotificationService = infobipNotificationService;
  }

  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.PushNotificationMessagingService.notificationInboxUtilImpl")
  public static void injectNotificationInboxUtilImpl(
      PushNotificationMessagingService instance, INotificationInbox notificationInboxUtilImpl) {
    instance.notificationInboxUtilImpl = notificationInboxUtilImpl;
  }

  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.PushNotificationMessagingService.pushNotificationManager")
  public static void injectPushNotificationManager(PushNotificationMessagingService instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  /**
   * The last field set. Together with the Adobe and Infobip services and the push manager, it
   * gives the service access to more than one notification backend.
   */
  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.PushNotificationMessagingService.adobeNotificationService")
  public static void injectAdobeNotificationService(PushNotificationMessagingService instance,
      AdobeNotificationService adobeNotificationService) {
    instance.adobeNotificationService = adobeNotificationService;
  }
}
