/*
 * Populates the seven dependency fields of a PushNotificationMessagingService from Dagger
 * providers. The constructor stores one Provider per field, and nothing is resolved until
 * injectMembers runs. injectMembers fetches each value and routes it through a static per-field
 * setter that assigns the service's field directly. Those setters can also be called singly, for
 * example to set one field on a service built by hand.
 */
package com.eldalix.app.notification.notificationmanager;

import android.app.NotificationManager;

import com.eldalix.app.core.notification.AdobeNotificationService;
import com.eldalix.app.core.notification.InfobipNotificationService;
import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager;
import com.eldalix.app.inbox.data.repository.InboxMessageRepository;
import com.eldalix.app.notification.util.INotificationInbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PushNotificationMessagingService_MembersInjector implements MembersInjector<PushNotificationMessagingService> {
  // Each provider lines up with one target field of the same base name. Types come from the
  // imports, except PushNotificationManager, which lives in this package.
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<NotificationAnalyticsManager> analyticsManagerProvider;

  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  private final Provider<InfobipNotificationService> infobipNotificationServiceProvider;

  // Typed by the INotificationInbox interface, so any bound implementation can be supplied. The
  // target field keeps the name notificationInboxUtilImpl.
  private final Provider<INotificationInbox> notificationInboxUtilImplProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<AdobeNotificationService> adobeNotificationServiceProvider;

  // Stores the providers without calling them. create passes its arguments through in this same
  // order, so reordering parameters here means updating create too.
  public PushNotificationMessagingService_MembersInjector(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationAnalyticsManager> analyticsManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<InfobipNotificationService> infobipNotificationServiceProvider,
      Provider<INotificationInbox> notificationInboxUtilImplProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<AdobeNotificationService> adobeNotificationServiceProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
    this.infobipNotificationServiceProvider = infobipNotificationServiceProvider;
    this.notificationInboxUtilImplProvider = notificationInboxUtilImplProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.adobeNotificationServiceProvider = adobeNotificationServiceProvider;
  }

  // Static entry for the component. It forwards its seven providers unchanged to the constructor.
  public static MembersInjector<PushNotificationMessagingService> create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationAnalyticsManager> analyticsManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<InfobipNotificationService> infobipNotificationServiceProvider,
      Provider<INotificationInbox> notificationInboxUtilImplProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<AdobeNotificationService> adobeNotificationServiceProvider) {
    return new PushNotificationMessagingService_MembersInjector(notificationManagerProvider, analyticsManagerProvider, inboxMessageRepositoryProvider, infobipNotificationServiceProvider, notificationInboxUtilImplProvider, pushNotificationManagerProvider, adobeNotificationServiceProvider);
  }

  // Fetches and assigns in declaration order. Every get() runs during this call, so an exception
  // from, say, the inbox repository provider leaves the notification manager and analytics fields
  // set but the last four unset.
  @Override
  public void injectMembers(PushNotificationMessagingService instance) {
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectInboxMessageRepository(instance, inboxMessageRepositoryProvider.get());
    injectInfobipNotificationService(instance, infobipNotificationServiceProvider.get());
    injectNotificationInboxUtilImpl(instance, notificationInboxUtilImplProvider.get());
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    injectAdobeNotificationService(instance, adobeNotificationServiceProvider.get());
  }

  // Each static setter below does one direct assignment with no null check. Its annotation records
  // the fully qualified field it writes.
  @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.PushNotificationMessagingService.notificationManager")
  public static void injectNotificationManager(PushNotificationMessagingService instance,
      NotificationManager notificationManager) {
    // The Android framework NotificationManager arrives from the component rather than being
    // looked up from a Context.
    instance.notificationManager = notificationManager;
  }

  @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.PushNotificationMessagingService.analyticsManager")
  public static void injectAnalyticsManager(PushNotificationMessagingService instance,
      NotificationAnalyticsManager analyticsManager) {
    // The field receives the NotificationAnalyticsManager through the name analyticsManager,
    // matching its provider.
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.PushNotificationMessagingService.inboxMessageRepository")
  public static void injectInboxMessageRepository(PushNotificationMessagingService instance,
      InboxMessageRepository inboxMessageRepository) {
    instance.inboxMessageRepository = inboxMessageRepository;
  }

  @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.PushNotificationMessagingService.infobipNotificationService")
  public static void injectInfobipNotificationService(PushNotificationMessagingService instance,
      InfobipNotificationService infobipNotificationService) {
    instance.infobipNotificationService = infobipNotificationService;
  }

  // Accepts any INotificationInbox implementation, not one concrete class.
  @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.PushNotificationMessagingService.notificationInboxUtilImpl")
  public static void injectNotificationInboxUtilImpl(PushNotificationMessagingService instance,
      INotificationInbox notificationInboxUtilImpl) {
    instance.notificationInboxUtilImpl = notificationInboxUtilImpl;
  }

  // The receiver's injector supplies the same PushNotificationManager type, but each injector
  // holds its own provider.
  @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.PushNotificationMessagingService.pushNotificationManager")
  public static void injectPushNotificationManager(PushNotificationMessagingService instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.PushNotificationMessagingService.adobeNotificationService")
  public static void injectAdobeNotificationService(PushNotificationMessagingService instance,
      AdobeNotificationService adobeNotificationService) {
    // Last field assigned. If any earlier provider fails in injectMembers, this one is never set.
    instance.adobeNotificationService = adobeNotificationService;
  }
}
