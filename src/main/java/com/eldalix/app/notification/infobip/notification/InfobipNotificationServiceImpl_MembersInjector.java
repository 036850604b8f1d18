/*
 * Fills six fields of an existing InfobipNotificationServiceImpl. When used as an object, create
 * stores one provider per field, and injectMembers resolves each provider and hands the value to
 * the matching static inject method. The static methods can also be called without an instance of
 * this class: the factory does this, passing values from its own providers, so both paths write
 * the same fields. The fields are assigned directly from this class, so they must not be private
 * on the target type.
 */
package com.eldalix.app.notification.infobip.notification;

import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager;
import com.eldalix.app.inbox.data.mapper.InboxMessageMapper;
import com.eldalix.app.inbox.data.repository.InboxMessageRepository;
import com.eldalix.app.inbox.util.IntentInfoMapper;
import com.eldalix.app.notification.util.INotificationInbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import org.infobip.mobile.messaging.cloud.firebase.FirebaseMessageMapper;

/**
 * There is no scope metadata, only empty qualifier metadata, because none of the injected fields
 * is qualified.
 */
@QualifierMetadata
@DaggerGenerated
public final class InfobipNotificationServiceImpl_MembersInjector implements MembersInjector<InfobipNotificationServiceImpl> {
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

  /**
   * The declared return type is the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<InfobipNotificationServiceImpl> create(
      Provider<FirebaseMessageMapper> firebaseMessageMapperProvider,
      Provider<NotificationAnalyticsManager> analyticsManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<InboxMessageMapper> inboxMessageMapperProvider,
      Provider<INotificationInbox> notificationInboxUtilImplProvider,
      Provider<IntentInfoMapper> intentInfoMapperProvider) {
    return new InfobipNotificationServiceImpl_MembersInjector(firebaseMessageMapperProvider, analyticsManagerProvider, inboxMessageRepositoryProvider, inboxMessageMapperProvider, notificationInboxUtilImplProvider, intentInfoMapperProvider);
  }

  /**
   * Each call resolves all six providers again and overwrites the fields, so injecting the same
   * instance twice replaces the earlier values.
   */
  @Override
  public void injectMembers(InfobipNotificationServiceImpl instance) {
    injectFirebaseMessageMapper(instance, firebaseMessageMapperProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectInboxMessageRepository(instance, inboxMessageRepositoryProvider.get());
    injectInboxMessageMapper(instance, inboxMessageMapperProvider.get());
    injectNotificationInboxUtilImpl(instance, notificationInboxUtilImplProvider.get());
    injectIntentInfoMapper(instance, intentInfoMapperProvider.get());
  }

  /**
   * The annotation names the exact target field. The method stores whatever value it is given,
   * including null, without any check.
   */
  @InjectedFieldSignature("com.eldalix.app.notification.infobip.notification.InfobipNotificationServiceImpl.analyticsManager")
  public static void injectAnalyticsManager(InfobipNotificationServiceImpl instance,
      NotificationAnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * This sets the field that holds the library FirebaseMessageMapper. The same rules apply: it is
   * a direct assignment and no validation is done.
   */
  @InjectedFieldSignature("com.eldalix.app.notification.infobip.notification.InfobipNotificationServiceImpl.firebaseMessageMapper")
  public static void injectFirebaseMessageMapper(InfobipNotificationServiceImpl instance,
      FirebaseMessageMapper firebaseMessageMapper) {
    instance.firebaseMessageMapper = firebaseMessageMapper;
  }

  /**
   * This has the same shape as the other inject methods and writes the inboxMessageMapper field.
   */
  @InjectedFieldSignature("com.eldalix.app.notification.infobip.notification.InfobipNotificationServiceImpl.inboxMessageMapper")
  public static void injectInboxMessageMapper(InfobipNotificationServiceImpl instance,
      InboxMessageMapper inboxMessageMapper) {
    instance.inboxMessageMapper = inboxMessageMapper;
  }

  /**
   * This stores the repository reference as given. It does not copy the repository or start it.
   */
  @InjectedFieldSignature("com.eldalix.app.notification.infobip.notification.InfobipNotificationServiceImpl.inboxMessageRepository")
  public static void injectInboxMessageRepository(InfobipNotificationServiceImpl instance,
      InboxMessageRepository inboxMessageRepository) {
    instance.inboxMessageRepository = inboxMessageRepository;
  }

  /**
   * Here too the assignment simply replaces any earlier value in intentInfoMapper.
   */
  @InjectedFieldSignature("com.eldalix.app.notification.infobip.notification.InfobipNotificationServiceImpl.intentInfoMapper")
  public static void injectIntentInfoMapper(InfobipNotificationServiceImpl instance,
      IntentInfoMapper intentInfoMapper) {
    instance.intentInfoMapper = intentInfoMapper;
  }

  /**
   * The field is typed as the INotificationInbox interface, so any implementation bound in the
   * graph can be stored in it.
   */
  @InjectedFieldSignature("com.eldalix.app.notification.infobip.notification.InfobipNotificationServiceImpl.notificationInboxUtilImpl")
  public static void injectNotificationInboxUtilImpl(InfobipNotificationServiceImpl instance,
      INotificationInbox notificationInboxUtilImpl) {
    instance.notificationInboxUtilImpl = notificationInboxUtilImpl;
  }
}
