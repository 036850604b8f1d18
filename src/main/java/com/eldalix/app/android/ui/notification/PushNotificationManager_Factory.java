/*
 * Dagger factory that builds PushNotificationManager from eleven dependencies, each supplied
 * through its own Provider. get() resolves every provider on each call and passes the results in
 * constructor order to newInstance. newInstance can also be called directly with values that are
 * already resolved. create() is a static way to build the factory from providers. The scope
 * annotation records singleton scope, but the factory caches nothing itself, so holding a single
 * manager is left to whatever wraps this factory.
 */
package com.eldalix.app.android.ui.notification;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.infobip.mobile.messaging.MobileMessaging;
import org.infobip.mobile.messaging.NotificationSettings;

/**
 * These annotations only record that the binding is singleton-scoped and that one input carries
 * the ApplicationContext qualifier; they add no behaviour to get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PushNotificationManager_Factory implements Factory<PushNotificationManager> {
    /**
     * This is the only Context input, so it is the one the ApplicationContext qualifier applies
     * to, which means the application Context rather than an Activity.
     */
    private final Provider<Context> contextProvider;

    private final Provider<LocaleManager> localeManagerProvider;

    private final Provider<GeneralPreferences> generalPreferencesProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<FirebaseMessaging> firebaseMessagingProvider;

    /**
     * This supplies a ready MobileMessaging instance, while the provider further down supplies a
     * MobileMessaging.Builder; the constructor receives both.
     */
    private final Provider<MobileMessaging> mobileMessagingProvider;

    private final Provider<NotificationManager> notificationManagerProvider;

    private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

    /**
     * This supplies the NotificationSettings builder itself, not built settings, so the manager
     * receives an unbuilt builder.
     */
    private final Provider<NotificationSettings.Builder> notificationSettingsProvider;

    private final Provider<MobileMessaging.Builder> infobipNotificationBuilderProvider;

    /**
     * This is the last constructor argument; a new manager dependency must be added here, in both
     * static methods, and in get(), in the same position each time.
     */
    private final Provider<FeatureFlag> featureFlagProvider;

    /**
     * The constructor only stores the providers, so no dependency is created until get() runs.
     */
    public PushNotificationManager_Factory(Provider<Context> contextProvider,
            Provider<LocaleManager> localeManagerProvider,
            Provider<GeneralPreferences> generalPreferencesProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<FirebaseMessaging> firebaseMessagingProvider,
            Provider<MobileMessaging> mobileMessagingProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<NotificationManagerCompat> notificationManagerCompatProvider,
            Provider<NotificationSettings.Builder> notificationSettingsProvider,
            Provider<MobileMessaging.Builder> infobipNotificationBuilderProvider,
            Provider<FeatureFlag> featureFlagProvider) {
        this.contextProvider = contextProvider;
        this.localeManagerProvider = localeManagerProvider;
        this.generalPreferencesProvider = generalPreferencesProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.firebaseMessagingProvider = firebaseMessagingProvider;
        this.mobileMessagingProvider = mobileMessagingProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.notificationManagerCompatProvider = notificationManagerCompatProvider;
        this.notificationSettingsProvider = notificationSettingsProvider;
        this.infobipNotificationBuilderProvider = infobipNotificationBuilderProvider;
        this.featureFlagProvider = featureFlagProvider;
    }

    @Override
    public PushNotificationManager get() {
        // Each call resolves all eleven providers and returns a new PushNotificationManager;
        // whether the inputs are shared between calls depends on each provider.
        return newInstance(contextProvider.get(), localeManagerProvider.get(), generalPreferencesProvider.get(), analyticsManagerProvider.get(), firebaseMessagingProvider.get(), mobileMessagingProvider.get(), notificationManagerProvider.get(), notificationManagerCompatProvider.get(), notificationSettingsProvider.get(), infobipNotificationBuilderProvider.get(), featureFlagProvider.get());
    }

    /**
     * Static equivalent of the constructor; it takes the arguments in the same order and wraps
     * them unchanged.
     */
    public static PushNotificationManager_Factory create(Provider<Context> contextProvider,
            Provider<LocaleManager> localeManagerProvider,
            Provider<GeneralPreferences> generalPreferencesProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<FirebaseMessaging> firebaseMessagingProvider,
            Provider<MobileMessaging> mobileMessagingProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<NotificationManagerCompat> notificationManagerCompatProvider,
            Provider<NotificationSettings.Builder> notificationSettingsProvider,
            Provider<MobileMessaging.Builder> infobipNotificationBuilderProvider,
            Provider<FeatureFlag> featureFlagProvider) {
        return new PushNotificationManager_Factory(contextProvider, localeManagerProvider, generalPreferencesProvider, analyticsManagerProvider, firebaseMessagingProvider, mobileMessagingProvider, notificationManagerProvider, notificationManagerCompatProvider, notificationSettingsProvider, infobipNotificationBuilderProvider, featureFlagProvider);
    }

    /**
     * This skips the providers: it takes resolved values in the same order as the manager's
     * constructor and forwards them as they are, so any change to that constructor's parameter
     * list must be mirrored here and in get().
     */
    public static PushNotificationManager newInstance(Context context, LocaleManager localeManager,
            GeneralPreferences generalPreferences, AnalyticsManager analyticsManager,
            FirebaseMessaging firebaseMessaging, MobileMessaging mobileMessaging,
            NotificationManager notificationManager,
            NotificationManagerCompat notificationManagerCompat,
            NotificationSettings.Builder notificationSettings,
            MobileMessaging.Builder infobipNotificationBuilder, FeatureFlag featureFlag) {
        return new PushNotificationManager(context, localeManager, generalPreferences, analyticsManager, firebaseMessaging, mobileMessaging, notificationManager, notificationManagerCompat, notificationSettings, infobipNotificationBuilder, featureFlag);
    }
}
