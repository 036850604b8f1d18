/*
 * Dagger members injector for PrettyPleaseActivity that fills inherited fields and its own @Inject
 * fields in one pass. It holds eleven providers. The first eight feed fields set through the
 * FragmentStackActivity_MembersInjector and BaseActivity_MembersInjector setters. The last three
 * feed PrettyPleaseActivity's own fields through the static setters below. Nothing is resolved
 * until injectMembers runs, and then each provider's get() is called once per injection.
 */
package com.eldalix.app.android.ui.setting;

import com.eldalix.app.android.ui.base.BaseActivity_MembersInjector;
import com.eldalix.app.android.ui.debug.DebugMenuButtonController;
import com.eldalix.app.android.ui.saving.offers.PaletteUtil;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.UiUtils;
import com.raizlabs.fragments.FragmentStackActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrettyPleaseActivity_MembersInjector implements MembersInjector<PrettyPleaseActivity> {
  // Feeds a field set through FragmentStackActivity_MembersInjector rather than through
  // BaseActivity's setters.
  private final Provider<Logger> loggerProvider;

  private final Provider<PaletteUtil> paletteUtilProvider;

  private final Provider<DebugMenuButtonController> debugMenuButtonControllerProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  // There are two DesignToken providers. This one feeds the BaseActivity setter, and
  // prettyPleaseDesignTokenProvider feeds the field PrettyPleaseActivity declares. Both have the
  // same type, so the compiler cannot catch the two arguments being swapped.
  private final Provider<DesignToken> designTokenProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<DesignToken> prettyPleaseDesignTokenProvider;

  public PrettyPleaseActivity_MembersInjector(Provider<Logger> loggerProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<DesignToken> designTokenProvider, Provider<UiUtils> uiUtilsProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<DesignToken> prettyPleaseDesignTokenProvider) {
    this.loggerProvider = loggerProvider;
    this.paletteUtilProvider = paletteUtilProvider;
    this.debugMenuButtonControllerProvider = debugMenuButtonControllerProvider;
    this.navigationUtilProvider = navigationUtilProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.designTokenProvider = designTokenProvider;
    this.uiUtilsProvider = uiUtilsProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.prettyPleaseDesignTokenProvider = prettyPleaseDesignTokenProvider;
  }

  // Static factory the generated component calls. Argument order must match the constructor
  // exactly, with the two DesignToken providers in seventh and eleventh place.
  public static MembersInjector<PrettyPleaseActivity> create(Provider<Logger> loggerProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<DesignToken> designTokenProvider, Provider<UiUtils> uiUtilsProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<DesignToken> prettyPleaseDesignTokenProvider) {
    return new PrettyPleaseActivity_MembersInjector(loggerProvider, paletteUtilProvider, debugMenuButtonControllerProvider, navigationUtilProvider, searchInterfaceProvider, featureFlagProvider, designTokenProvider, uiUtilsProvider, generalPreferencesProvider, pushNotificationManagerProvider, prettyPleaseDesignTokenProvider);
  }

  @Override
  public void injectMembers(PrettyPleaseActivity instance) {
    // The FragmentStackActivity logger is set first, then the BaseActivity fields, then this
    // class's own three.
    FragmentStackActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectPaletteUtil(instance, paletteUtilProvider.get());
    BaseActivity_MembersInjector.injectDebugMenuButtonController(instance, debugMenuButtonControllerProvider.get());
    BaseActivity_MembersInjector.injectNavigationUtil(instance, navigationUtilProvider.get());
    BaseActivity_MembersInjector.injectSearchInterface(instance, searchInterfaceProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlag(instance, featureFlagProvider.get());
    BaseActivity_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
    BaseActivity_MembersInjector.injectUiUtils(instance, uiUtilsProvider.get());
    // From here on, values go to fields PrettyPleaseActivity declares itself, through its own
    // static setters.
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    // Both the BaseActivity setter above and this one target a field named designToken. This call
    // writes through a PrettyPleaseActivity reference and takes its value from the separate
    // provider.
    injectDesignToken(instance, prettyPleaseDesignTokenProvider.get());
  }

  // Each static setter assigns a non-private field directly. The annotation records the fully
  // qualified field it writes.
  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.PrettyPleaseActivity.generalPreferences")
  public static void injectGeneralPreferences(PrettyPleaseActivity instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.PrettyPleaseActivity.pushNotificationManager")
  public static void injectPushNotificationManager(PrettyPleaseActivity instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.PrettyPleaseActivity.designToken")
  public static void injectDesignToken(PrettyPleaseActivity instance, DesignToken designToken) {
    instance.designToken = designToken;
  }
}
