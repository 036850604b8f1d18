/*
 * Assigns the five injectable fields of an existing AdobeNotificationServiceImpl. As an instance,
 * it holds one Provider per field, and injectMembers resolves each provider and assigns the result
 * in a fixed order. Each static inject method performs one plain field assignment. The factory's
 * get() reuses these static methods, so both construction paths set fields the same way. The
 * service's fields are written directly from this class, so they must remain reachable from this
 * package, and renaming or hiding one breaks the matching method.
 */
package com.eldalix.app.inbox.notifications.adobe;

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

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdobeNotificationServiceImpl_MembersInjector implements MembersInjector<AdobeNotificationServiceImpl> {
  private final Provider<NotificationAnalyticsManager> analyticsManagerProvider;

  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  private final Provider<InboxMessageMapper> inboxMessageMapperProvider;

  private final Provider<INotificationInbox> notificationInboxUtilImplProvider;

  private final Provider<IntentInfoMapper> intentInfoMapperProvider;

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

  // The return type is the MembersInjector interface, so callers depend only on injectMembers and
  // not on this concrete class.
  public static MembersInjector<AdobeNotificationServiceImpl> create(
      Provider<NotificationAnalyticsManager> analyticsManagerProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<InboxMessageMapper> inboxMessageMapperProvider,
      Provider<INotificationInbox> notificationInboxUtilImplProvider,
      Provider<IntentInfoMapper> intentInfoMapperProvider) {
    return new AdobeNotificationServiceImpl_MembersInjector(analyticsManagerProvider, inboxMessageRepositoryProvider, inboxMessageMapperProvider, notificationInboxUtilImplProvider, intentInfoMapperProvider);
  }

  // Every call resolves all five providers again and overwrites the current field values, so
  // injecting the same instance twice replaces whatever the first call set.
  @Override
  public void injectMembers(AdobeNotificationServiceImpl instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectInboxMessageRepository(instance, inboxMessageRepositoryProvider.get());
    injectInboxMessageMapper(instance, inboxMessageMapperProvider.get());
    injectNotificationInboxUtilImpl(instance, notificationInboxUtilImplProvider.get());
    injectIntentInfoMapper(instance, intentInfoMapperProvider.get());
  }

  // The annotation records the exact field this method targets; it must keep naming the service
  // field that the body assigns.
  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.adobe.AdobeNotificationServiceImpl.analyticsManager")
  public static void injectAnalyticsManager(AdobeNotificationServiceImpl instance,
      NotificationAnalyticsManager analyticsManager) {
    // A plain assignment with no null check, so a null from the provider leaves the field null.
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.adobe.AdobeNotificationServiceImpl.inboxMessageRepository")
  public static void injectInboxMessageRepository(AdobeNotificationServiceImpl instance,
      InboxMessageRepository inboxMessageRepository) {
    instance.inboxMessageRepository = inboxMessageRepository;
  }

  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.adobe.AdobeNotificationServiceImpl.inboxMessageMapper")
  public static void injectInboxMessageMapper(AdobeNotificationServiceImpl instance,
      InboxMessageMapper inboxMessageMapper) {
    instance.inboxMessageMapper = inboxMessageMapper;
  }

  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.adobe.AdobeNotificationServiceImpl.notificationInboxUtilImpl")
  public static void injectNotificationInboxUtilImpl(AdobeNotificationServiceImpl instance,
      INotificationInbox notificationInboxUtilImpl) {
    instance.notificationInboxUtilImpl = notificationInboxUtilImpl;
  }

  @InjectedFieldSignature("com.eldalix.app.inbox.notifications.adobe.AdobeNotificationServiceImpl.intentInfoMapper")
  public static void injectIntentInfoMapper(AdobeNotificationServiceImpl instance,
      IntentInfoMapper intentInfoMapper) {
    instance.intentInfoMapper = intentInfoMapper;
  }
}
