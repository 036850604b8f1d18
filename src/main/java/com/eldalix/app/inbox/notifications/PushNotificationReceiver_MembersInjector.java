/*
 * Fills the six injected fields of PushNotificationReceiver. Each injectMembers call resolves the
 * providers in a fixed order and passes each value to a static setter that writes one field
 * directly. These six types also appear among the service's ten dependencies. The receiver takes
 * no analytics manager, Firebase message mapper, inbox utility or Adobe service. Repeated calls
 * re-resolve the providers and overwrite the fields, so the Hilt_ base class runs injection only
 * once per receiver.
 */
package com.eldalix.app.inbox.notifications;

import android.app.NotificationManager;

import com.eldalix.app.core.notification.InfobipNotificationService;
import com.eldalix.app.inbox.data.mapper.InboxMessageMapper;
import com.eldalix.app.inbox.data.repository.InboxMessageRepository;
import com.eldalix.app.inbox.util.IntentInfoMapper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The empty qualifier list means none of the six fields carries a qualifier.
 */
@QualifierMetadata
@DaggerGenerated
public final class PushNotificationReceiver_MembersInjector implements MembersInjector<PushNotificationReceiver> {
  /**
   * Resolves to a PushNotificationManager, built by PushNotificationManager_Factory from its own
   * eight providers.
   */
  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  private final Provider<InboxMessageMapper> inboxMessageMapperProvider;

  private final Provider<IntentInfoMapper> intentInfoMapperProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<InfobipNotificationService> infobipNotificationServiceProvider;

  /**
   * Only stores the providers. No dependency is created until injectMembers runs.
   */
  public PushNotificationReceiver_MembersInjector(
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<InboxMessageMapper> inboxMessageMapperProvider,
      Provider<IntentInfoMapper> intentInfoMapperProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<InfobipNotificationService> infobipNotificationServiceProvider) {
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
    this.inboxMessageMapperProvider = inboxMessageMapperProvider;
    this.intentInfoMapperProvider = intentInfoMapperProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.infobipNotificationServiceProvider = infobipNotificationServiceProvider;
  }

  /**
   * Static entry point that returns the injector typed as MembersInjector. The parameter order
   * must match the constructor's.
   */
  public static MembersInjector<PushNotificationReceiver> create(
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<InboxMessageMapper> inboxMessageMapperProvider,
      Provider<IntentInfoMapper> intentInfoMapperProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<InfobipNotificationService> infobipNotificationServiceProvider) {
    return new PushNotificationReceiver_MembersInjector(pushNotificationManagerProvider, inboxMessageRepositoryProvider, inboxMessageMapperProvider, intentInfoMapperProvider, notificationManagerProvider, infobipNotificationServiceProvider);
  }

  /**
   * Sets fields in this order, starting with the push manager. If a provider throws, the fields
   * already set stay set and the rest keep their prior values.
   */
  @Override
  public void injectMembers(PushNotificationReceiver instance) {
    // The resolved manager is written as is. A null from the provider is stored without any check.
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    injectInboxMessageRepository(instance, inboxMessageRepositoryProvider.get());
    injectInboxMessageMapper(instance, inboxMessageMapperProvider.get());
    injectIntentInfoMapper(instance, intentInfoMapperProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectInfobipNotificationService(instance, infobipNotificationServiceProvider.get());
  }

  /**
   * The annotation names the field this setter writes. The assignment needs that field to be
   * reachable from this package.
   */
  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.PushNotificationReceiver.pushNotificationManager")
  public static void injectPushNotificationManager(PushNotificationReceiver instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.PushNotificationReceiver.inboxMessageRepository")
  public static void injectInboxMessageRepository(PushNotificationReceiver instance,
      InboxMessageRepository inboxMessageRepository) {
    instance.inboxMessageRepository = inboxMessageRepository;
  }

  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.PushNotificationReceiver.inboxMessageMapper")
  public static void injectInboxMessageMapper(PushNotificationReceiver instance,
      InboxMessageMapper inboxMessageMapper) {
    instance.inboxMessageMapper = inboxMessageMapper;
  }

  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.PushNotificationReceiver.intentInfoMapper")
  public static void injectIntentInfoMapper(PushNotificationReceiver instance,
      IntentInfoMapper intentInfoMapper) {
    instance.intentInfoMapper = intentInfoMapper;
  }

  /**
   * The NotificationManager here is the one the component binds, not one looked up from a Context
   * inside the receiver.
   */
  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.PushNotificationReceiver.notificationManager")
  public static void injectNotificationManager(PushNotificationReceiver instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  /**
   * The last field set. The receiver takes Infobip's service but, unlike the messaging service, no
   * Adobe service.
   */
  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.PushNotificationReceiver.infobipNotificationService")
  public static void injectInfobipNotificationService(PushNotificationReceiver instance,
      InfobipNotificationService infobipNotificationService) {
    instance.infobipNotificationService = infobipNotificationService;
  }
}
