/*
 * Dagger factory that builds PrettyPleaseFragment by constructor injection and then completes it
 * with a field inherited from BaseChildFragment. get() pulls GeneralPreferences,
 * PushNotificationManager and a Typeface to call the constructor, then sets analyticsManager on
 * the new instance. No instance is cached here, so each get() call constructs a new fragment.
 */
package com.eldalix.app.android.ui.setting;

import android.graphics.Typeface;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseChildFragment_MembersInjector;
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
public final class PrettyPleaseFragment_Factory implements Factory<PrettyPleaseFragment> {
  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  // A Typeface is requested from the dependency graph like any other binding and passed straight
  // to the fragment's constructor.
  private final Provider<Typeface> typefaceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PrettyPleaseFragment_Factory(Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<Typeface> typefaceProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.typefaceProvider = typefaceProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public PrettyPleaseFragment get() {
    // Construction must come first because the field setter on the next line needs the instance.
    // Until that setter runs, analyticsManager is unset.
    PrettyPleaseFragment instance = newInstance(generalPreferencesProvider.get(), pushNotificationManagerProvider.get(), typefaceProvider.get());
    BaseChildFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  // The component uses this factory method. It only stores the four providers, in the same order
  // as the constructor.
  public static PrettyPleaseFragment_Factory create(
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<Typeface> typefaceProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PrettyPleaseFragment_Factory(generalPreferencesProvider, pushNotificationManagerProvider, typefaceProvider, analyticsManagerProvider);
  }

  // Static, so a fragment can be built without a factory instance. It applies no member injection,
  // so a caller using it directly gets a fragment whose analyticsManager is not set.
  public static PrettyPleaseFragment newInstance(GeneralPreferences generalPreferences,
      PushNotificationManager pushNotificationManager, Typeface typeface) {
    return new PrettyPleaseFragment(generalPreferences, pushNotificationManager, typeface);
  }
}
