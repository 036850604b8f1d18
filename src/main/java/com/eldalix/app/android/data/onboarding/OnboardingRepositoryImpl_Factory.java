/*
 * Dagger factory assembling OnboardingRepositoryImpl from four providers: an info mapper, a
 * permission provider, general preferences and the push notification manager. The constructor and
 * create() only store the providers, and nothing is resolved until get(), which asks each provider
 * for a value and hands all four to newInstance in constructor order. newInstance also lets
 * callers build the repository directly from ready dependencies. The Singleton scope appears here
 * only as metadata.
 */
package com.eldalix.app.android.data.onboarding;

import com.eldalix.app.android.data.onboarding.model.OnboardingInfoMapper;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation",
        "nullness:initialization.field.uninitialized"
})
public final class OnboardingRepositoryImpl_Factory implements Factory<OnboardingRepositoryImpl> {
  private final Provider<OnboardingInfoMapper> onboardingInfoMapperProvider;

  // Holds a Provider of the PermissionProvider interface, so get() receives whichever
  // implementation the graph binds to it.
  private final Provider<PermissionProvider> permissionProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  public OnboardingRepositoryImpl_Factory(
      Provider<OnboardingInfoMapper> onboardingInfoMapperProvider,
      Provider<PermissionProvider> permissionProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    this.onboardingInfoMapperProvider = onboardingInfoMapperProvider;
    this.permissionProvider = permissionProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
  }

  @Override
  public OnboardingRepositoryImpl get() {
    // Providers are resolved left to right; if any of them throws, get() fails before a repository
    // is built.
    return newInstance(onboardingInfoMapperProvider.get(), permissionProvider.get(), generalPreferencesProvider.get(), pushNotificationManagerProvider.get());
  }

  public static OnboardingRepositoryImpl_Factory create(
      Provider<OnboardingInfoMapper> onboardingInfoMapperProvider,
      Provider<PermissionProvider> permissionProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    return new OnboardingRepositoryImpl_Factory(onboardingInfoMapperProvider, permissionProvider, generalPreferencesProvider, pushNotificationManagerProvider);
  }

  // Argument order must match the OnboardingRepositoryImpl constructor; the four types are all
  // distinct, so swapping two would fail to compile rather than mis-wire.
  public static OnboardingRepositoryImpl newInstance(OnboardingInfoMapper onboardingInfoMapper,
      PermissionProvider permissionProvider, GeneralPreferences generalPreferences,
      PushNotificationManager pushNotificationManager) {
    return new OnboardingRepositoryImpl(onboardingInfoMapper, permissionProvider, generalPreferences, pushNotificationManager);
  }
}
