/*
 * Fills a PasskeyManagementFragment's injected fields from nine providers captured at
 * construction, including the logger it inherits from DorroTroFidoRegFragment. injectMembers pulls
 * one value from each provider per call and routes it through a static setter. The inherited
 * logger goes through the superclass injector's setter, and the rest go through this class's own
 * setters, which assign the fragment fields directly. The setters are public and static, so a
 * caller can set a single field without a provider. No state is kept besides the providers, so one
 * injector serves any number of fragments.
 */
package com.eldalix.app.account.presentation.ui;

import com.eldalix.app.account.helpers.AccountFeatureFlagHelper;
import com.eldalix.app.account.presentation.AccountNavigation;
import com.eldalix.app.auth.passkey.dorrotro.DorroTroFidoRegFragment_MembersInjector;
import com.eldalix.app.auth.passkey.presentation.ui.DialogHelper;
import com.eldalix.app.auth.spinner.GlobalSpinner;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.ui.util.NetworkUtil;
import com.eldalix.app.util.accessibility.AccessibilityExtraAppName;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class PasskeyManagementFragment_MembersInjector implements MembersInjector<PasskeyManagementFragment> {
  // Feeds the superclass's logger field. This class has no injectLogger of its own.
  private final Provider<Logger> loggerProvider;

  private final Provider<AccountNavigation> accountNavigationProvider;

  private final Provider<Router> routerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<AccessibilityExtraAppName> accessibilityExtraAppNameProvider;

  private final Provider<GlobalSpinner> globalSpinnerProvider;

  private final Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider;

  // Each provider type is distinct, so a swapped argument is a compile error rather than a wrong
  // field. Nulls are not checked here and fail only at injection.
  public PasskeyManagementFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<AccountNavigation> accountNavigationProvider, Provider<Router> routerProvider,
      Provider<DialogHelper> dialogHelperProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<AccessibilityExtraAppName> accessibilityExtraAppNameProvider,
      Provider<GlobalSpinner> globalSpinnerProvider,
      Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider) {
    this.loggerProvider = loggerProvider;
    this.accountNavigationProvider = accountNavigationProvider;
    this.routerProvider = routerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.designTokenProvider = designTokenProvider;
    this.accessibilityExtraAppNameProvider = accessibilityExtraAppNameProvider;
    this.globalSpinnerProvider = globalSpinnerProvider;
    this.accountFeatureFlagHelperProvider = accountFeatureFlagHelperProvider;
  }

  // Static counterpart of the constructor, with the same parameter order.
  public static MembersInjector<PasskeyManagementFragment> create(
      Provider<Logger> loggerProvider, Provider<AccountNavigation> accountNavigationProvider,
      Provider<Router> routerProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<DesignToken> designTokenProvider,
      Provider<AccessibilityExtraAppName> accessibilityExtraAppNameProvider,
      Provider<GlobalSpinner> globalSpinnerProvider,
      Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider) {
    return new PasskeyManagementFragment_MembersInjector(loggerProvider, accountNavigationProvider, routerProvider, dialogHelperProvider, networkUtilProvider, designTokenProvider, accessibilityExtraAppNameProvider, globalSpinnerProvider, accountFeatureFlagHelperProvider);
  }

  // Each call asks every provider again, so whether two fragments share an instance depends on the
  // providers' scopes, not on this class. A throwing provider stops the sequence. A failure in the
  // NetworkUtil provider, for example, leaves logger, accountNavigation, router and dialogHelper
  // set and the last four fields unset.
  @Override
  public void injectMembers(PasskeyManagementFragment instance) {
    // logger is declared on DorroTroFidoRegFragment, so its own static helper sets it. Without this
    // line the inherited logger is never set. It runs before this class's own fields.
    DorroTroFidoRegFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectAccountNavigation(instance, accountNavigationProvider.get());
    injectRouter(instance, routerProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectNetworkUtil(instance, networkUtilProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    injectAccessibilityExtraAppName(instance, accessibilityExtraAppNameProvider.get());
    injectGlobalSpinner(instance, globalSpinnerProvider.get());
    injectAccountFeatureFlagHelper(instance, accountFeatureFlagHelperProvider.get());
  }

  // Like every setter below, this one writes the field with no null check, so passing null clears
  // it. The field must be reachable from this package.
  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.PasskeyManagementFragment.accountNavigation")
  public static void injectAccountNavigation(PasskeyManagementFragment instance,
      AccountNavigation accountNavigation) {
    instance.accountNavigation = accountNavigation;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.PasskeyManagementFragment.router")
  public static void injectRouter(PasskeyManagementFragment instance, Router router) {
    instance.router = router;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.PasskeyManagementFragment.dialogHelper")
  public static void injectDialogHelper(PasskeyManagementFragment instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.PasskeyManagementFragment.networkUtil")
  public static void injectNetworkUtil(PasskeyManagementFragment instance,
      NetworkUtil networkUtil) {
    instance.networkUtil = networkUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.PasskeyManagementFragment.designToken")
  public static void injectDesignToken(PasskeyManagementFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.PasskeyManagementFragment.accessibilityExtraAppName")
  public static void injectAccessibilityExtraAppName(PasskeyManagementFragment instance,
      AccessibilityExtraAppName accessibilityExtraAppName) {
    instance.accessibilityExtraAppName = accessibilityExtraAppName;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.PasskeyManagementFragment.globalSpinner")
  public static void injectGlobalSpinner(PasskeyManagementFragment instance,
      GlobalSpinner globalSpinner) {
    instance.globalSpinner = globalSpinner;
  }

  // When called from injectMembers this is the last write, so once it returns all nine fields hold
  // this call's values.
  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.PasskeyManagementFragment.accountFeatureFlagHelper")
  public static void injectAccountFeatureFlagHelper(PasskeyManagementFragment instance,
      AccountFeatureFlagHelper accountFeatureFlagHelper) {
    instance.accountFeatureFlagHelper = accountFeatureFlagHelper;
  }
}
