/*
 * Dagger factory that builds PushNotificationManager from eight dependencies, each held as a
 * Provider. get resolves every provider in constructor order and passes the values to newInstance,
 * which calls the constructor. create is the static way to build the factory, and newInstance
 * serves callers that already hold the values. The factory keeps no instance of its own: each get
 * call builds a new manager, so any sharing has to come from whatever wraps the factory.
 */
package com.eldalix.app.inbox.notifications;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.eldalix.app.core.notification.AdobeConfigurationService;
import com.eldalix.app.core.notification.AdobeNotificationService;
import com.eldalix.app.core.notification.InfobipConfigurationService;
import com.eldalix.app.core.notification.InfobipNotificationService;
import com.eldalix.app.inbox.preferences.InboxGeneralPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records a javax.inject.Singleton scope and an ApplicationContext qualifier among the
 * dependencies. Both are metadata only, and this class enforces neither of them.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class PushNotificationManager_Factory implements Factory<PushNotificationManager> {
  // Supplies the Context passed first to the constructor. Of the eight dependencies, this is the
  // only one of type Context.
  private final Provider<Context> contextProvider;

  private final Provider<InboxGeneralPreferences> generalPreferencesProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  // The Infobip and Adobe dependencies come in pairs, a notification service and a configuration
  // service for each, which are passed in adjacent positions.
  private final Provider<InfobipNotificationService> infoBipNotificationServiceProvider;

  private final Provider<InfobipConfigurationService> infobipConfigurationServiceProvider;

  private final Provider<AdobeNotificationService> adobeNotificationServiceProvider;

  private final Provider<AdobeConfigurationService> adobeConfigurationServiceProvider;

  // Only stores the providers. Nothing is resolved here, so building the factory creates none of
  // the dependencies.
  public PushNotificationManager_Factory(Provider<Context> contextProvider,
      Provider<InboxGeneralPreferences> generalPreferencesProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<InfobipNotificationService> infoBipNotificationServiceProvider,
      Provider<InfobipConfigurationService> infobipConfigurationServiceProvider,
      Provider<AdobeNotificationService> adobeNotificationServiceProvider,
      Provider<AdobeConfigurationService> adobeConfigurationServiceProvider) {
    this.contextProvider = contextProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
    this.infoBipNotificationServiceProvider = infoBipNotificationServiceProvider;
    this.infobipConfigurationServiceProvider = infobipConfigurationServiceProvider;
    this.adobeNotificationServiceProvider = adobeNotificationServiceProvider;
    this.adobeConfigurationServiceProvider = adobeConfigurationServiceProvider;
  }

  @Override
  public PushNotificationManager get() {
    // Each call resolves all eight providers afresh and returns a new PushNotificationManager. If
    // a provider throws, no manager is built, and values already resolved by earlier providers are
    // dropped.
    return newInstance(contextProvider.get(), generalPreferencesProvider.get(), notificationManagerProvider.get(), notificationManagerCompatProvider.get(), infoBipNotificationServiceProvider.get(), infobipConfigurationServiceProvider.get(), adobeNotificationServiceProvider.get(), adobeConfigurationServiceProvider.get());
  }

  // Static entry point that wraps the eight providers in a new factory. The parameter order
  // matches the constructor's.
  public static PushNotificationManager_Factory create(Provider<Context> contextProvider,
      Provider<InboxGeneralPreferences> generalPreferencesProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<InfobipNotificationService> infoBipNotificationServiceProvider,
      Provider<InfobipConfigurationService> infobipConfigurationServiceProvider,
      Provider<AdobeNotificationService> adobeNotificationServiceProvider,
      Provider<AdobeConfigurationService> adobeConfigurationServiceProvider) {
    return new PushNotificationManager_Factory(contextProvider, generalPreferencesProvider, notificationManagerProvider, notificationManagerCompatProvider, infoBipNotificationServiceProvider, infobipConfigurationServiceProvider, adobeNotificationServiceProvider, adobeConfigurationServiceProvider);
  }

  // Builds a manager directly from ready values without touching any provider. The argument order
  // matches PushNotificationManager's constructor parameters.
  public static PushNotificationManager newInstance(Context context,
      InboxGeneralPreferences generalPreferences, NotificationManager notificationManager,
      NotificationManagerCompat notificationManagerCompat,
      InfobipNotificationService infoBipNotificationService,
      InfobipConfigurationService infobipConfigurationService,
      AdobeNotificationService adobeNotificationService,
      AdobeConfigurationService adobeConfigurationService) {
    return new PushNotificationManager(context, generalPreferences, notificationManager, notificationManagerCompat, infoBipNotificationService, infobipConfigurationService, adobeNotificationService, adobeConfigurationService);
  }
}
