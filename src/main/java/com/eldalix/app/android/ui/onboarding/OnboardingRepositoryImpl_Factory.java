/*
 * Builds an OnboardingRepositoryImpl from five dependencies: the onboarding info mapper, a
 * PermissionProvider, a PrettyPleaseProvider, the general preferences and the push notification
 * manager. Their providers are stored at construction and asked for values only inside get(), so
 * building this factory builds no dependency. get() passes the five values in order to
 * newInstance, which calls the constructor. The Singleton scope metadata marks how the component
 * scopes the binding, but this factory returns a new repository on each get().
 */
package com.eldalix.app.android.ui.onboarding;

import com.eldalix.app.android.ui.notification.PushNotificationManager;
import com.eldalix.app.android.ui.onboarding.model.OnboardingInfoMapper;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OnboardingRepositoryImpl_Factory implements Factory<OnboardingRepositoryImpl> {
  private final Provider<OnboardingInfoMapper> onboardingInfoMapperProvider;

  private final Provider<PermissionProvider> permissionProvider;

  private final Provider<PrettyPleaseProvider> prettyPleaseProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  public OnboardingRepositoryImpl_Factory(
      Provider<OnboardingInfoMapper> onboardingInfoMapperProvider,
      Provider<PermissionProvider> permissionProvider,
      Provider<PrettyPleaseProvider> prettyPleaseProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    this.onboardingInfoMapperProvider = onboardingInfoMapperProvider;
    this.permissionProvider = permissionProvider;
    this.prettyPleaseProvider = prettyPleaseProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
  }

  @Override
  public OnboardingRepositoryImpl get() {
    // Asks the five providers from left to right, so any work their get() does happens in that
    // order each time a repository is built.
    return newInstance(onboardingInfoMapperProvider.get(), permissionProvider.get(), prettyPleaseProvider.get(), generalPreferencesProvider.get(), pushNotificationManagerProvider.get());
  }

  // Only stores the providers; none of them is called here.
  public static OnboardingRepositoryImpl_Factory create(
      Provider<OnboardingInfoMapper> onboardingInfoMapperProvider,
      Provider<PermissionProvider> permissionProvider,
      Provider<PrettyPleaseProvider> prettyPleaseProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    return new OnboardingRepositoryImpl_Factory(onboardingInfoMapperProvider, permissionProvider, prettyPleaseProvider, generalPreferencesProvider, pushNotificationManagerProvider);
  }

  // Builds the repository from dependencies the caller already holds, skipping the providers
  // entirely; the arguments go to the constructor in the order they are received.
  public static OnboardingRepositoryImpl newInstance(
      OnboardingInfoMapper onboardingInfoMapper, PermissionProvider permissionProvider,
      PrettyPleaseProvider prettyPleaseProvider, GeneralPreferences generalPreferences,
      PushNotificationManager pushNotificationManager) {
    return new OnboardingRepositoryImpl(onboardingInfoMapper, permissionProvider, prettyPleaseProvider, generalPreferences, pushNotificationManager);
  }
}
