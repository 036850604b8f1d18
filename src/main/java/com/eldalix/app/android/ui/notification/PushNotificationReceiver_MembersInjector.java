/*
 * Fills five fields of PushNotificationReceiver, a smaller set than the messaging service
 * receives: there are no preferences, analytics, Firebase mapper or dispatchers. injectMembers
 * resolves each provider once per call and passes the value to a public static setter that writes
 * the field directly. The setters can also be used on their own to set one field. Since no two
 * inputs share a type, none of them needs a qualifier.
 */
package com.eldalix.app.android.ui.notification;

import android.app.NotificationManager;

import com.eldalix.app.android.data.inbox.InboxMessageRepository;
import com.eldalix.app.android.data.inbox.model.InboxMessageMapper;
import com.eldalix.app.android.ui.common.model.IntentInfoMapper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The qualifier list is empty because none of the five inputs is qualified, unlike the dispatcher
 * inputs in the service injector.
 */
@QualifierMetadata
@DaggerGenerated
public final class PushNotificationReceiver_MembersInjector implements MembersInjector<PushNotificationReceiver> {
    private final Provider<PushNotificationManager> pushNotificationManagerProvider;

    private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

    private final Provider<InboxMessageMapper> inboxMessageMapperProvider;

    private final Provider<IntentInfoMapper> intentInfoMapperProvider;

    private final Provider<NotificationManager> notificationManagerProvider;

    /**
     * The constructor only stores the providers; nothing is resolved until injectMembers runs.
     */
    public PushNotificationReceiver_MembersInjector(
            Provider<PushNotificationManager> pushNotificationManagerProvider,
            Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
            Provider<InboxMessageMapper> inboxMessageMapperProvider,
            Provider<IntentInfoMapper> intentInfoMapperProvider,
            Provider<NotificationManager> notificationManagerProvider) {
        this.pushNotificationManagerProvider = pushNotificationManagerProvider;
        this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
        this.inboxMessageMapperProvider = inboxMessageMapperProvider;
        this.intentInfoMapperProvider = intentInfoMapperProvider;
        this.notificationManagerProvider = notificationManagerProvider;
    }

    /**
     * Static equivalent of the constructor, returned as the MembersInjector interface; the
     * argument order must match the constructor's.
     */
    public static MembersInjector<PushNotificationReceiver> create(
            Provider<PushNotificationManager> pushNotificationManagerProvider,
            Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
            Provider<InboxMessageMapper> inboxMessageMapperProvider,
            Provider<IntentInfoMapper> intentInfoMapperProvider,
            Provider<NotificationManager> notificationManagerProvider) {
        return new PushNotificationReceiver_MembersInjector(pushNotificationManagerProvider, inboxMessageRepositoryProvider, inboxMessageMapperProvider, intentInfoMapperProvider, notificationManagerProvider);
    }

    /**
     * Pulls a new value from every provider on each call, so repeated injection of one receiver
     * overwrites all five fields. A provider that throws leaves the earlier fields assigned and
     * the later ones untouched.
     */
    @Override
    public void injectMembers(PushNotificationReceiver instance) {
        injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
        injectInboxMessageRepository(instance, inboxMessageRepositoryProvider.get());
        injectInboxMessageMapper(instance, inboxMessageMapperProvider.get());
        injectIntentInfoMapper(instance, intentInfoMapperProvider.get());
        // NotificationManager is assigned last here but second in the service injector; the
        // assignments are independent, so the order does not change the result.
        injectNotificationManager(instance, notificationManagerProvider.get());
    }

    /**
     * The annotation names the target field by its fully qualified path; the body is a plain
     * assignment with no check, so a null from a provider is stored as is.
     */
    @InjectedFieldSignature("com.eldalix.app.android.ui.notification.PushNotificationReceiver.pushNotificationManager")
    public static void injectPushNotificationManager(PushNotificationReceiver instance,
            PushNotificationManager pushNotificationManager) {
        instance.pushNotificationManager = pushNotificationManager;
    }

    @InjectedFieldSignature("com.eldalix.app.android.ui.notification.PushNotificationReceiver.inboxMessageRepository")
    public static void injectInboxMessageRepository(PushNotificationReceiver instance,
            InboxMessageRepository inboxMessageRepository) {
        instance.inboxMessageRepository = inboxMessageRepository;
    }

    @InjectedFieldSignature("com.eldalix.app.android.ui.notification.PushNotificationReceiver.inboxMessageMapper")
    public static void injectInboxMessageMapper(PushNotificationReceiver instance,
            InboxMessageMapper inboxMessageMapper) {
        instance.inboxMessageMapper = inboxMessageMapper;
    }

    @InjectedFieldSignature("com.eldalix.app.android.ui.notification.PushNotificationReceiver.intentInfoMapper")
    public static void injectIntentInfoMapper(PushNotificationReceiver instance,
            IntentInfoMapper intentInfoMapper) {
        instance.intentInfoMapper = intentInfoMapper;
    }

    /**
     * The receiver gets the same NotificationManager type as the service, through its own
     * provider, so both receive whatever that binding supplies.
     */
    @InjectedFieldSignature("com.eldalix.app.android.ui.notification.PushNotificationReceiver.notificationManager")
    public static void injectNotificationManager(PushNotificationReceiver instance,
            NotificationManager notificationManager) {
        instance.notificationManager = notificationManager;
    }
}
