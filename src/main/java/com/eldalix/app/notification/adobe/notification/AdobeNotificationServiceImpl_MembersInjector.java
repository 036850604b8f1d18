/*
 * Fills the five non-constructor fields of AdobeNotificationServiceImpl (analytics manager, inbox
 * message repository, inbox message mapper, notification inbox, intent info mapper) by plain field
 * assignment. It works either as an instance through injectMembers, which asks every stored
 * provider and assigns in a fixed order, or through the static inject methods, which
 * AdobeNotificationServiceImpl_Factory calls right after construction. Both paths write the same
 * fields, so running either twice simply overwrites earlier values.
 */
package com.eldalix.app.notification.adobe.notification;

import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager;
import com.eldalix.app.inbox.data.mapper.InboxMessageMapper;
import com.eldalix.app.inbox.data.repository.InboxMessageRepository;
import com.eldalix.app.inbox.util.IntentInfoMapper;
import com.eldalix.app.notification.util.INotificationInbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * The qualifier metadata is empty, so every field is matched by its type alone.
 */
@QualifierMetadata
@DaggerGenerated
public final class AdobeNotificationServiceImpl_MembersInjector implements MembersInjector<AdobeNotificationServiceImpl> {
  private final Provider<NotificationAnalyticsManager> analyticsManagerProvider;

  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  private final Provider<InboxMessageMapper> inboxMessageMapperProvider;

  private final Provider<INotificationInbox> notificationInboxUtilImplProvider;

  private final Provider<IntentInfoMapper> intentInfoMapperProvider;

  /**
   * Keeps providers rather than values, so each injectMembers call fetches dependencies at that
   * moment.
   */
  public AdobeNotificationServiceImpl_MembersInjector(
      Provider<NotificationAnalyticsManager> analyticsManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<InboxMessageMapper> inboxMessageMapperProvider,
      Provider<INotificationInbox> notificationInboxUtilImplProvider,
      Provider<IntentInfoMapper> intentInfoMapperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
    this.inboxMessageMapperProvider = inboxMessageMapperProvider;
    this.notificationInboxUtilImplProvider = notificationInboxUtilImplProvider;
    this.intentInfoMapperProvider = intentInfoMapperProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers and not on
   * this class.
   */
  public static MembersInjector<AdobeNotificationServiceImpl> create(
      Provider<NotificationAnalyticsManager> analyticsManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<InboxMessageMapper> inboxMessageMapperProvider,
      Provider<INotificationInbox> notificationInboxUtilImplProvider,
      Provider<IntentInfoMapper> intentInfoMapperProvider) {
    return new AdobeNotificationServiceImpl_MembersInjector(analyticsManagerProvider, inboxMessageRepositoryProvider, inboxMessageMapperProvider, notificationInboxUtilImplProvider, intentInfoMapperProvider);
  }

  @Override
  public void injectMembers(AdobeNotificationServiceImpl instance) {
    // Every provider is asked once per call, in field order; if one throws, the fields before it
    // are already written and those after keep their previous values.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectInboxMessageRepository(instance, inboxMessageRepositoryProvider.get());
    injectInboxMessageMapper(instance, inboxMessageMapperProvider.get());
    injectNotificationInboxUtilImpl(instance, notificationInboxUtilImplProvider.get());
    injectIntentInfoMapper(instance, intentInfoMapperProvider.get());
  }

  /**
   * The annotation names the exact field this setter writes; the same pattern marks each inject
   * method below.
   */
  @InjectedFieldSignature("com.eldalix.app.notification.adobe.notification.AdobeNotificationServiceImpl.analyticsManager")
  public static void injectAnalyticsManager(AdobeNotificationServiceImpl instance,
      NotificationAnalyticsManager analyticsManager) {
    // Direct assignment needs the target field to be non-private and visible from this package;
    // making it private would break this line and every caller of the setter.
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.eldalix.app.notification.adobe.notification.AdobeNotificationServiceImpl.inboxMessageRepository")
  public static void injectInboxMessageRepository(AdobeNotificationServiceImpl instance,
      InboxMessageRepository inboxMessageRepository) {
    instance.inboxMessageRepository = inboxMessageRepository;
  }

  @InjectedFieldSignature("com.eldalix.app.notification.adobe.notification.AdobeNotificationServiceImpl.inboxMessageMapper")
  public static void injectInboxMessageMapper(AdobeNotificationServiceImpl instance,
      InboxMessageMapper inboxMessageMapper) {
    instance.inboxMessageMapper = inboxMessageMapper;
  }

  @InjectedFieldSignature("com.eldalix.app.notification.adobe.notification.AdobeNotificationServiceImpl.notificationInboxUtilImpl")
  public static void injectNotificationInboxUtilImpl(AdobeNotificationServiceImpl instance,
      INotificationInbox notificationInboxUtilImpl) {
    // The field receives the INotificationInbox interface value, whatever class implements it.
    instance.notificationInboxUtilImpl = notificationInboxUtilImpl;
  }

  @InjectedFieldSignature("com.eldalix.app.notification.adobe.notification.AdobeNotificationServiceImpl.intentInfoMapper")
  public static void injectIntentInfoMapper(AdobeNotificationServiceImpl instance,
      IntentInfoMapper intentInfoMapper) {
    instance.intentInfoMapper = intentInfoMapper;
  }
}
