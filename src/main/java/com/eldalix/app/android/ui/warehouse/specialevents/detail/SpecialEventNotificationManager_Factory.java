/*
 * Builds SpecialEventNotificationManager instances for the dependency graph: create wraps three
 * providers in a factory, get pulls one value from each and passes them to newInstance, which
 * calls the constructor. The argument order of push notification manager, general preferences and
 * locale manager must match that constructor.
 */
package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SpecialEventNotificationManager_Factory implements Factory<SpecialEventNotificationManager> {
  // Providers are held rather than values, so each get call resolves its dependencies at that
  // moment.
  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  public SpecialEventNotificationManager_Factory(
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public SpecialEventNotificationManager get() {
    // Each call builds a new manager; whether the dependencies themselves are shared depends on
    // what the providers return.
    return newInstance(pushNotificationManagerProvider.get(), generalPreferencesProvider.get(), localeManagerProvider.get());
  }

  // Only wraps the providers; nothing is resolved until get runs.
  public static SpecialEventNotificationManager_Factory create(
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new SpecialEventNotificationManager_Factory(pushNotificationManagerProvider, generalPreferencesProvider, localeManagerProvider);
  }

  // Lets code that already holds the three dependencies build the manager directly, without going
  // through providers.
  public static SpecialEventNotificationManager newInstance(PushNotificationManager pushNotificationManager,
      GeneralPreferences generalPreferences, LocaleManager localeManager) {
    return new SpecialEventNotificationManager(pushNotificationManager, generalPreferences, localeManager);
  }
}
