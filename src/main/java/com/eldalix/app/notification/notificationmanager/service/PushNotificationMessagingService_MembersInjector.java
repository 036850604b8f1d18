/*
 * Fills six fields of PushNotificationMessagingService from providers: create stores the
 * providers, and injectMembers reads one value from each and writes it through a matching static
 * inject method. The fields are assigned directly, so each target field must stay non-private and
 * keep the name and type recorded in its InjectedFieldSignature. The static methods also work
 * alone to set a single field.
 */
package com.eldalix.app.notification.notificationmanager.service;

import android.app.NotificationManager;

import com.eldalix.app.core.notification.AdobeNotificationService;
import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager;
import com.eldalix.app.inbox.data.repository.InboxMessageRepository;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;
import com.eldalix.app.notification.util.INotificationInbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * The qualifier metadata is empty: none of the six dependencies carries a qualifier, so each one
 * is resolved by type alone.
 */
@QualifierMetadata
@DaggerGenerated
public final class PushNotificationMessagingService_MembersInjector implements MembersInjector<PushNotificationMessagingService> {
    /**
     * Providers are kept instead of values, so every injectMembers call asks each provider again.
     */
    private final Provider<AdobeNotificationService> adobeNotificationServiceProvider;
    private final Provider<NotificationAnalyticsManager> analyticsManagerProvider;
    private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;
    private final Provider<INotificationInbox> notificationInboxUtilImplProvider;
    private final Provider<NotificationManager> notificationManagerProvider;
    private final Provider<PushNotificationManager> pushNotificationManagerProvider;

    /**
     * Parameter order differs from field order; create and the component must pass providers in
     * this order: notification manager, analytics, inbox repository, inbox util, push manager,
     * Adobe service.
     */
    public PushNotificationMessagingService_MembersInjector(Provider<NotificationManager> notificationManager, Provider<NotificationAnalyticsManager> analyticsManager, Provider<InboxMessageRepository> inboxMessageRepository, Provider<INotificationInbox> notificationInboxUtilImpl, Provider<PushNotificationManager> pushNotificationManager, Provider<AdobeNotificationService> adobeNotificationService) {
        this.notificationManagerProvider = notificationManager;
        this.analyticsManagerProvider = analyticsManager;
        this.inboxMessageRepositoryProvider = inboxMessageRepository;
        this.notificationInboxUtilImplProvider = notificationInboxUtilImpl;
        this.pushNotificationManagerProvider = pushNotificationManager;
        this.adobeNotificationServiceProvider = adobeNotificationService;
    }

    /**
     * Static entry the component uses to build this injector; it only forwards the providers to
     * the constructor in the same order.
     */
    @NotNull
    public static MembersInjector<PushNotificationMessagingService> create(@NotNull Provider<NotificationManager> notificationManager, @NotNull Provider<NotificationAnalyticsManager> analyticsManager, @NotNull Provider<InboxMessageRepository> inboxMessageRepository, @NotNull Provider<INotificationInbox> notificationInboxUtilImpl, @NotNull Provider<PushNotificationManager> pushNotificationManager, @NotNull Provider<AdobeNotificationService> adobeNotificationService) {
        return new PushNotificationMessagingService_MembersInjector(notificationManager, analyticsManager, inboxMessageRepository, notificationInboxUtilImpl, pushNotificationManager, adobeNotificationService);
    }

    /**
     * Writes the fields in a fixed order, notification manager first and Adobe service last; an
     * exception from any provider leaves the earlier fields set and the later ones untouched.
     */
    public void injectMembers(@NotNull PushNotificationMessagingService instance) {
        // PushNotificationManager_Factory asks for the same NotificationManager type, so both
        // resolve through one binding.
        injectNotificationManager(instance, this.notificationManagerProvider.get());
        injectAnalyticsManager(instance, this.analyticsManagerProvider.get());
        injectInboxMessageRepository(instance, this.inboxMessageRepositoryProvider.get());
        // The INotificationInbox here resolves to NotificationInboxUtilImpl through
        // NotificationModule.
        injectNotificationInboxUtilImpl(instance, this.notificationInboxUtilImplProvider.get());
        // PushNotificationManager is singleton-scoped, so this provider returns the same instance
        // on each injection.
        injectPushNotificationManager(instance, this.pushNotificationManagerProvider.get());
        // Resolves through NotificationModule's binding of AdobeNotificationService to
        // AdobeNotificationServiceImpl.
        injectAdobeNotificationService(instance, this.adobeNotificationServiceProvider.get());
    }

    @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.service.PushNotificationMessagingService.adobeNotificationService")
    public static void injectAdobeNotificationService(@NotNull PushNotificationMessagingService instance, @NotNull AdobeNotificationService adobeNotificationService) {
        // Plain assignment that replaces any value the field already held.
        instance.adobeNotificationService = adobeNotificationService;
    }

    @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.service.PushNotificationMessagingService.analyticsManager")
    public static void injectAnalyticsManager(@NotNull PushNotificationMessagingService instance, @NotNull NotificationAnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.service.PushNotificationMessagingService.inboxMessageRepository")
    public static void injectInboxMessageRepository(@NotNull PushNotificationMessagingService instance, @NotNull InboxMessageRepository inboxMessageRepository) {
        instance.inboxMessageRepository = inboxMessageRepository;
    }

    @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.service.PushNotificationMessagingService.notificationInboxUtilImpl")
    public static void injectNotificationInboxUtilImpl(@NotNull PushNotificationMessagingService instance, @NotNull INotificationInbox notificationInboxUtilImpl) {
        instance.notificationInboxUtilImpl = notificationInboxUtilImpl;
    }

    @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.service.PushNotificationMessagingService.notificationManager")
    public static void injectNotificationManager(@NotNull PushNotificationMessagingService instance, @NotNull NotificationManager notificationManager) {
        instance.notificationManager = notificationManager;
    }

    @InjectedFieldSignature("com.eldalix.app.notification.notificationmanager.service.PushNotificationMessagingService.pushNotificationManager")
    public static void injectPushNotificationManager(@NotNull PushNotificationMessagingService instance, @NotNull PushNotificationManager pushNotificationManager) {
        instance.pushNotificationManager = pushNotificationManager;
    }
}
