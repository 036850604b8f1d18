/*
 * Builds PrettyPleaseViewModel for Dagger from six providers: repositories for the screen and for
 * permissions, the onboarding logger, preferences, analytics and the push manager. They are stored
 * at construction, resolved in parameter order on each get and handed to newInstance, which calls
 * the constructor directly. No view model instance is reused.
 */
package com.eldalix.app.android.ui.onboarding;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.onboarding.PrettyPleaseRepository;
import com.eldalix.app.android.data.permission.PermissionRepository;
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
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class PrettyPleaseViewModel_Factory implements Factory<PrettyPleaseViewModel> {
  private final Provider<PrettyPleaseRepository> prettyPleaseRepositoryProvider;

  private final Provider<PermissionRepository> permissionRepositoryProvider;

  // Uses the same OnboardingLogger binding as OnboardingViewModel_Factory; whether both receive
  // one logger depends on how that binding is scoped.
  private final Provider<OnboardingLogger> onboardingLoggerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  @Override
  public PrettyPleaseViewModel get() {
    // If any provider throws, construction stops and the providers after it are not consulted.
    return newInstance(prettyPleaseRepositoryProvider.get(), permissionRepositoryProvider.get(), onboardingLoggerProvider.get(), generalPreferencesProvider.get(), analyticsManagerProvider.get(), pushNotificationManagerProvider.get());
  }

  // Stores the providers only, so a missing or failing binding shows up on the first get rather
  // than here.
  public PrettyPleaseViewModel_Factory(
      Provider<PrettyPleaseRepository> prettyPleaseRepositoryProvider,
      Provider<PermissionRepository> permissionRepositoryProvider,
      Provider<OnboardingLogger> onboardingLoggerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    this.prettyPleaseRepositoryProvider = prettyPleaseRepositoryProvider;
    this.permissionRepositoryProvider = permissionRepositoryProvider;
    this.onboardingLoggerProvider = onboardingLoggerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
  }

  public static PrettyPleaseViewModel_Factory create(
      Provider<PrettyPleaseRepository> prettyPleaseRepositoryProvider,
      Provider<PermissionRepository> permissionRepositoryProvider,
      Provider<OnboardingLogger> onboardingLoggerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    // Equivalent to calling the constructor.
    return new PrettyPleaseViewModel_Factory(prettyPleaseRepositoryProvider, permissionRepositoryProvider, onboardingLoggerProvider, generalPreferencesProvider, analyticsManagerProvider, pushNotificationManagerProvider);
  }

  // Lets a caller build the view model from existing instances with no providers; the parameter
  // order must match the PrettyPleaseViewModel constructor.
  public static PrettyPleaseViewModel newInstance(
      PrettyPleaseRepository prettyPleaseRepository, PermissionRepository permissionRepository,
      OnboardingLogger onboardingLogger, GeneralPreferences generalPreferences,
      AnalyticsManager analyticsManager, PushNotificationManager pushNotificationManager) {
    return new PrettyPleaseViewModel(prettyPleaseRepository, permissionRepository, onboardingLogger, generalPreferences, analyticsManager, pushNotificationManager);
  }
}
