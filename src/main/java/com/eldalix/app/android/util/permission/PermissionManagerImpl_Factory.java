/*
 * Dagger factory that builds PermissionManagerImpl from three providers: general preferences, the
 * push notification manager and a Context. Its metadata records an activity scope and the
 * application context qualifier. The factory itself only passes the values its providers return to
 * the constructor.
 */
package com.eldalix.app.android.util.permission;

import android.content.Context;

import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityScoped")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PermissionManagerImpl_Factory implements Factory<PermissionManagerImpl> {
  /**
   * The providers themselves are held, not their values, so nothing is resolved until get() runs.
   */
  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<Context> contextProvider;

  public PermissionManagerImpl_Factory(
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<Context> contextProvider) {
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionManagerImpl get() {
    // Calls all three providers on every get() and constructs a new object each time, with no
    // caching in this class.
    return newInstance(generalPreferencesProvider.get(), pushNotificationManagerProvider.get(), contextProvider.get());
  }

  /**
   * Wraps the providers without calling them.
   */
  public static PermissionManagerImpl_Factory create(
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<Context> contextProvider) {
    return new PermissionManagerImpl_Factory(generalPreferencesProvider, pushNotificationManagerProvider, contextProvider);
  }

  /**
   * Constructs the object directly from ready values and skips the providers; get() delegates
   * here, so both paths build it the same way.
   */
  public static PermissionManagerImpl newInstance(
      GeneralPreferences generalPreferences, PushNotificationManager pushNotificationManager,
      Context context) {
    return new PermissionManagerImpl(generalPreferences, pushNotificationManager, context);
  }
}
