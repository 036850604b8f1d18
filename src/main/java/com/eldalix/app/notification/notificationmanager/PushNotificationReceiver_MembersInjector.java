/*
 * Populates four dependency fields of a PushNotificationReceiver from Dagger providers.
 * injectMembers pulls a value from each stored provider and passes it to a static setter that
 * assigns the receiver's field directly. Its bindings overlap the messaging service's injector:
 * the push manager, inbox repository, notification manager and Infobip service. It has no
 * analytics, inbox utility or Adobe dependency.
 */
package com.eldalix.app.notification.notificationmanager;

import android.app.NotificationManager;

import com.eldalix.app.core.notification.InfobipNotificationService;
import com.eldalix.app.inbox.data.repository.InboxMessageRepository;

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
public final class PushNotificationReceiver_MembersInjector implements MembersInjector<PushNotificationReceiver> {
  // The field order here differs from the messaging service injector. The constructor, create and
  // injectMembers all follow this order.
  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<InfobipNotificationService> infobipNotificationServiceProvider;

  // Stores the providers only; nothing is resolved until injectMembers.
  public PushNotificationReceiver_MembersInjector(
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<InfobipNotificationService> infobipNotificationServiceProvider) {
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.infobipNotificationServiceProvider = infobipNotificationServiceProvider;
  }

  // Static entry for the component. It forwards the four providers unchanged.
  public static MembersInjector<PushNotificationReceiver> create(
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<InfobipNotificationService> infobipNotificationServiceProvider) {
    return new PushNotificationReceiver_MembersInjector(pushNotificationManagerProvider, inboxMessageRepositoryProvider, notificationManagerProvider, infobipNotificationServiceProvider);
  }

  // Each get() runs on every call, in field order. An exception from one leaves the later fields
  // unset and the earlier ones assigned.
  @Override
  public void injectMembers(PushNotificationReceiver instance) {
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    injectInboxMessageRepository(instance, inboxMessageRepositoryProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectInfobipNotificationService(instance, infobipNotificationServiceProvider.get());
  }

  // Direct assignment with no null check. The annotation records the full name of the field
  // written.
  @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.PushNotificationReceiver.pushNotificationManager")
  public static void injectPushNotificationManager(PushNotificationReceiver instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.PushNotificationReceiver.inboxMessageRepository")
  public static void injectInboxMessageRepository(PushNotificationReceiver instance,
      InboxMessageRepository inboxMessageRepository) {
    instance.inboxMessageRepository = inboxMessageRepository;
  }

  // Takes the Android framework NotificationManager, the same type the messaging service injector
  // supplies.
  @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.PushNotificationReceiver.notificationManager")
  public static void injectNotificationManager(PushNotificationReceiver instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  // Last field set; it stays unset if any earlier provider throws during injectMembers.
  @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.PushNotificationReceiver.infobipNotificationService")
  public static void injectInfobipNotificationService(PushNotificationReceiver instance,
      InfobipNotificationService infobipNotificationService) {
    instance.infobipNotificationService = infobipNotificationService;
  }
}
