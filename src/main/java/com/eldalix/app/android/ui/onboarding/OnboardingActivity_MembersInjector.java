/*
 * Fills the six injected fields of an OnboardingActivity from Dagger providers. The constructor or
 * create stores one provider per field. injectMembers then resolves each provider and hands the
 * value to a static setter that writes the field directly, so those fields must be visible to this
 * package. Each static setter can also be called on its own to set a single field without any
 * provider.
 */
package com.eldalix.app.android.ui.onboarding;

import com.eldalix.app.android.config.AppBuildConfig;
import com.eldalix.app.android.ui.debug.DebugMenuButtonController;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.android.util.permission.PermissionManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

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
public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  // Each provider is read only inside injectMembers, so a new lookup happens on every injection
  // rather than once at construction.
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<DebugMenuButtonController> debugMenuButtonControllerProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<AppBuildConfig> appBuildConfigProvider;

  // Only stores the providers and resolves nothing, so a failing binding surfaces on the first
  // injectMembers call.
  public OnboardingActivity_MembersInjector(Provider<PermissionManager> permissionManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<AppBuildConfig> appBuildConfigProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.debugMenuButtonControllerProvider = debugMenuButtonControllerProvider;
    this.navigationUtilProvider = navigationUtilProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.appBuildConfigProvider = appBuildConfigProvider;
  }

  // Returns the same injector as the constructor, typed as the MembersInjector interface.
  public static MembersInjector<OnboardingActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<AppBuildConfig> appBuildConfigProvider) {
    return new OnboardingActivity_MembersInjector(permissionManagerProvider, generalPreferencesProvider, debugMenuButtonControllerProvider, navigationUtilProvider, pushNotificationManagerProvider, appBuildConfigProvider);
  }

  // Fields are set one at a time in a fixed order, permission manager first and build config last.
  // Each provider is read just before its assignment, so if one throws partway, the fields before
  // it are already assigned and the rest keep their old values.
  @Override
  public void injectMembers(OnboardingActivity instance) {
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectDebugMenuButtonController(instance, debugMenuButtonControllerProvider.get());
    injectNavigationUtil(instance, navigationUtilProvider.get());
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    injectAppBuildConfig(instance, appBuildConfigProvider.get());
  }

  // Assigns without any check, so a null argument is stored as null; the annotation records the
  // target field's full name.
  @InjectedFieldSignature("com.eldalix.app.android.ui.onboarding.OnboardingActivity.appBuildConfig")
  public static void injectAppBuildConfig(OnboardingActivity instance,
      AppBuildConfig appBuildConfig) {
    instance.appBuildConfig = appBuildConfig;
  }

  // Like the other setters, it overwrites any value already in the field, so calling it after
  // injectMembers replaces the injected controller.
  @InjectedFieldSignature("com.eldalix.app.android.ui.onboarding.OnboardingActivity.debugMenuButtonController")
  public static void injectDebugMenuButtonController(OnboardingActivity instance,
      DebugMenuButtonController debugMenuButtonController) {
    instance.debugMenuButtonController = debugMenuButtonController;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.onboarding.OnboardingActivity.generalPreferences")
  public static void injectGeneralPreferences(OnboardingActivity instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.onboarding.OnboardingActivity.navigationUtil")
  public static void injectNavigationUtil(OnboardingActivity instance,
      NavigationUtil navigationUtil) {
    instance.navigationUtil = navigationUtil;
  }

  // This is the first field injectMembers sets, before any other provider is consulted.
  @InjectedFieldSignature("com.eldalix.app.android.ui.onboarding.OnboardingActivity.permissionManager")
  public static void injectPermissionManager(OnboardingActivity instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.onboarding.OnboardingActivity.pushNotificationManager")
  public static void injectPushNotificationManager(OnboardingActivity instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }
}
