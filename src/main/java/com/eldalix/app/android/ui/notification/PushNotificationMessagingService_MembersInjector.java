/*
 * Fills ten fields of PushNotificationMessagingService. injectMembers pulls one value from each
 * provider and passes it to a matching public static setter, and each setter assigns the field
 * directly. Because the setters write the service's fields without accessors, the injector lives
 * in the service's package. The setters can also be called on their own to set a single field
 * without any providers. The two CoroutineDispatcher inputs share a type and differ only by their
 * IoDispatcher and MainDispatcher qualifiers.
 */
package com.eldalix.app.android.ui.notification;

import android.app.NotificationManager;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.inbox.InboxMessageRepository;
import com.eldalix.app.android.data.inbox.model.InboxMessageMapper;
import com.eldalix.app.android.di.IoDispatcher;
import com.eldalix.app.android.di.MainDispatcher;
import com.eldalix.app.android.ui.common.model.IntentInfoMapper;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.infobip.mobile.messaging.cloud.firebase.FirebaseMessageMapper;

/**
 * Lists the two qualifiers found among the inputs; they are what tell the two providers of the
 * same CoroutineDispatcher type apart.
 */
@QualifierMetadata({
    "com.eldalix.app.android.di.IoDispatcher",
    "com.eldalix.app.android.di.MainDispatcher"
})
@DaggerGenerated
public final class PushNotificationMessagingService_MembersInjector implements MembersInjector<PushNotificationMessagingService> {
    private final Provider<PushNotificationManager> pushNotificationManagerProvider;

    private final Provider<NotificationManager> notificationManagerProvider;

    private final Provider<GeneralPreferences> generalPreferencesProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

    private final Provider<InboxMessageMapper> inboxMessageMapperProvider;

    private final Provider<IntentInfoMapper> intentInfoMapperProvider;

    private final Provider<FirebaseMessageMapper> firebaseMessageMapperProvider;

    // This provider and the next share the CoroutineDispatcher type, so passing them in swapped
    // order would compile and would silently give each field the other dispatcher.
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    private final Provider<CoroutineDispatcher> mainDispatcherProvider;

    // The constructor only stores the providers; no value is fetched until injectMembers runs.
    public PushNotificationMessagingService_MembersInjector(
            Provider<PushNotificationManager> pushNotificationManagerProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<GeneralPreferences> generalPreferencesProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
            Provider<InboxMessageMapper> inboxMessageMapperProvider,
            Provider<IntentInfoMapper> intentInfoMapperProvider,
            Provider<FirebaseMessageMapper> firebaseMessageMapperProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<CoroutineDispatcher> mainDispatcherProvider) {
        this.pushNotificationManagerProvider = pushNotificationManagerProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.generalPreferencesProvider = generalPreferencesProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
        this.inboxMessageMapperProvider = inboxMessageMapperProvider;
        this.intentInfoMapperProvider = intentInfoMapperProvider;
        this.firebaseMessageMapperProvider = firebaseMessageMapperProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
    }

    // Returns the injector typed as the MembersInjector interface; the arguments go straight to
    // the constructor in the same order.
    public static MembersInjector<PushNotificationMessagingService> create(
            Provider<PushNotificationManager> pushNotificationManagerProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<GeneralPreferences> generalPreferencesProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
            Provider<InboxMessageMapper> inboxMessageMapperProvider,
            Provider<IntentInfoMapper> intentInfoMapperProvider,
            Provider<FirebaseMessageMapper> firebaseMessageMapperProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<CoroutineDispatcher> mainDispatcherProvider) {
        return new PushNotificationMessagingService_MembersInjector(pushNotificationManagerProvider, notificationManagerProvider, generalPreferencesProvider, analyticsManagerProvider, inboxMessageRepositoryProvider, inboxMessageMapperProvider, intentInfoMapperProvider, firebaseMessageMapperProvider, ioDispatcherProvider, mainDispatcherProvider);
    }

    // Every call fetches a fresh value from each provider and assigns it, so injecting the same
    // instance twice overwrites all ten fields. If a provider throws part-way through, the fields
    // already assigned keep their new values and the later fields are left untouched.
    @Override
    public void injectMembers(PushNotificationMessagingService instance) {
        injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
        injectNotificationManager(instance, notificationManagerProvider.get());
        injectGeneralPreferences(instance, generalPreferencesProvider.get());
        injectAnalyticsManager(instance, analyticsManagerProvider.get());
        injectInboxMessageRepository(instance, inboxMessageRepositoryProvider.get());
        injectInboxMessageMapper(instance, inboxMessageMapperProvider.get());
        injectIntentInfoMapper(instance, intentInfoMapperProvider.get());
        injectFirebaseMessageMapper(instance, firebaseMessageMapperProvider.get());
        // The two dispatchers are assigned last; the assignments are independent, so this order
        // has no effect on the result.
        injectIoDispatcher(instance, ioDispatcherProvider.get());
        injectMainDispatcher(instance, mainDispatcherProvider.get());
    }

    // The annotation names the target field by its fully qualified path; the body is a plain
    // assignment with no check, so a null value is stored as is.
    @InjectedFieldSignature("com.eldalix.app.android.ui.notification.PushNotificationMessagingService.pushNotificationManager")
    public static void injectPushNotificationManager(
            PushNotificationMessagingService instance,
            PushNotificationManager pushNotificationManager) {
        instance.pushNotificationManager = pushNotificationManager;
    }

    @InjectedFieldSignature("com.eldalix.app.android.ui.notification.PushNotificationMessagingService.notificationManager")
    public static void injectNotificationManager(PushNotificationMessagingService instance,
            NotificationManager notificationManager) {
        instance.notificationManager = notificationManager;
    }

    // Like every setter here, this is a public static method, so one field can be set on its own
    // with a chosen value.
    @InjectedFieldSignature("com.eldalix.app.android.ui.notification.PushNotificationMessagingService.generalPreferences")
    public static void injectGeneralPreferences(PushNotificationMessagingService instance,
            GeneralPreferences generalPreferences) {
        instance.generalPreferences = generalPreferences;
    }

    @InjectedFieldSignature("com.eldalix.app.android.ui.notification.PushNotificationMessagingService.analyticsManager")
    public static void injectAnalyticsManager(PushNotificationMessagingService instance,
            AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    @InjectedFieldSignature("com.eldalix.app.android.ui.notification.PushNotificationMessagingService.inboxMessageRepository")
    public static void injectInboxMessageRepository(PushNotificationMessagingService instance,
            InboxMessageRepository inboxMessageRepository) {
        instance.inboxMessageRepository = inboxMessageRepository;
    }

    @InjectedFieldSignature("com.eldalix.app.android.ui.notification.PushNotificationMessagingService.inboxMessageMapper")
    public static void injectInboxMessageMapper(PushNotificationMessagingService instance,
            InboxMessageMapper inboxMessageMapper) {
        instance.inboxMessageMapper = inboxMessageMapper;
    }

    @InjectedFieldSignature("com.eldalix.app.android.ui.notification.PushNotificationMessagingService.intentInfoMapper")
    public static void injectIntentInfoMapper(PushNotificationMessagingService instance,
            IntentInfoMapper intentInfoMapper) {
        instance.intentInfoMapper = intentInfoMapper;
    }

    @InjectedFieldSignature("com.eldalix.app.android.ui.notification.PushNotificationMessagingService.firebaseMessageMapper")
    public static void injectFirebaseMessageMapper(PushNotificationMessagingService instance,
            FirebaseMessageMapper firebaseMessageMapper) {
        instance.firebaseMessageMapper = firebaseMessageMapper;
    }

    // The qualifier on this setter ties it to the IoDispatcher binding and keeps it apart from the
    // MainDispatcher setter below, which has the same signature.
    @InjectedFieldSignature("com.eldalix.app.android.ui.notification.PushNotificationMessagingService.ioDispatcher")
    @IoDispatcher
    public static void injectIoDispatcher(PushNotificationMessagingService instance,
            CoroutineDispatcher ioDispatcher) {
        instance.ioDispatcher = ioDispatcher;
    }

    // This is the MainDispatcher counterpart of the setter above; its parameter type is identical,
    // so only the qualifier separates the two bindings.
    @InjectedFieldSignature("com.eldalix.app.android.ui.notification.PushNotificationMessagingService.mainDispatcher")
    @MainDispatcher
    public static void injectMainDispatcher(PushNotificationMessagingService instance,
            CoroutineDispatcher mainDispatcher) {
        instance.mainDispatcher = mainDispatcher;
    }
}
