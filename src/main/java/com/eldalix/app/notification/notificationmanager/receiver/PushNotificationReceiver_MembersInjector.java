/*
 * Fills the four injected fields of a PushNotificationReceiver from providers given to the
 * constructor or to create. injectMembers takes one value from each provider and passes it to a
 * static setter that writes the field directly. Because the setters assign the fields themselves,
 * those fields must be reachable from this package rather than private. The static setters can
 * also be called on their own to set a single field without the providers.
 */
package com.eldalix.app.notification.notificationmanager.receiver;

import android.app.NotificationManager;

import com.eldalix.app.core.notification.InfobipNotificationService;
import com.eldalix.app.inbox.data.repository.InboxMessageRepository;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PushNotificationReceiver_MembersInjector implements MembersInjector<PushNotificationReceiver> {
  /**
   * Holds providers rather than values, so each injectMembers call asks them again; whether that
   * returns a shared or a new object depends on each provider's binding.
   */
  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<InfobipNotificationService> infobipNotificationServiceProvider;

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

  /**
   * Static form of the constructor; each call returns a new injector over the same providers.
   */
  public static MembersInjector<PushNotificationReceiver> create(
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<InfobipNotificationService> infobipNotificationServiceProvider) {
    return new PushNotificationReceiver_MembersInjector(pushNotificationManagerProvider, inboxMessageRepositoryProvider, notificationManagerProvider, infobipNotificationServiceProvider);
  }

  @Override
  public void injectMembers(PushNotificationReceiver instance) {
    // Fields are set in this fixed order, with each get() resolved just before its assignment; if
    // one provider throws, the earlier fields keep their new values and the later ones stay unset.
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    injectInboxMessageRepository(instance, inboxMessageRepositoryProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectInfobipNotificationService(instance, infobipNotificationServiceProvider.get());
  }

  /**
   * The annotation names the fully qualified field this setter writes; the value is assigned with
   * no check, so a null lands in the field as is.
   */
  @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.receiver.PushNotificationReceiver.inboxMessageRepository")
  public static void injectInboxMessageRepository(PushNotificationReceiver instance,
      InboxMessageRepository inboxMessageRepository) {
    instance.inboxMessageRepository = inboxMessageRepository;
  }

  @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.receiver.PushNotificationReceiver.infobipNotificationService")
  public static void injectInfobipNotificationService(PushNotificationReceiver instance,
      InfobipNotificationService infobipNotificationService) {
    instance.infobipNotificationService = infobipNotificationService;
  }

  @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.receiver.PushNotificationReceiver.notificationManager")
  public static void injectNotificationManager(PushNotificationReceiver instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  /**
   * Declared last here but called first by injectMembers; order of declaration has no effect.
   */
  @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.receiver.PushNotificationReceiver.pushNotificationManager")
  public static void injectPushNotificationManager(PushNotificationReceiver instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }
}
