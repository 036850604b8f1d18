/*
 * Performs field injection for PasskeyCreationReminderFragment, writing a DesignToken, a UiUtils
 * and a GlobalSpinner into its fields. create() stores the three providers. injectMembers resolves
 * each one and hands the value to a static setter that assigns the fragment field directly, so
 * those fields cannot be private. The static setters also let a caller set a single field without
 * providers.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import com.eldalix.app.auth.spinner.GlobalSpinner;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.ui.util.UiUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PasskeyCreationReminderFragment_MembersInjector implements MembersInjector<PasskeyCreationReminderFragment> {
  private final Provider<DesignToken> designTokenProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  /**
   * Provider for the spinner, the one dependency this fragment takes beyond the two used by the
   * completion fragment.
   */
  private final Provider<GlobalSpinner> globalSpinnerProvider;

  public PasskeyCreationReminderFragment_MembersInjector(
      Provider<DesignToken> designTokenProvider, Provider<UiUtils> uiUtilsProvider,
      Provider<GlobalSpinner> globalSpinnerProvider) {
    this.designTokenProvider = designTokenProvider;
    this.uiUtilsProvider = uiUtilsProvider;
    this.globalSpinnerProvider = globalSpinnerProvider;
  }

  public static MembersInjector<PasskeyCreationReminderFragment> create(
      Provider<DesignToken> designTokenProvider, Provider<UiUtils> uiUtilsProvider,
      Provider<GlobalSpinner> globalSpinnerProvider) {
    return new PasskeyCreationReminderFragment_MembersInjector(designTokenProvider, uiUtilsProvider, globalSpinnerProvider);
  }

  @Override
  public void injectMembers(PasskeyCreationReminderFragment instance) {
    // Fields are filled in the order design token, UiUtils, spinner, whatever the order of the
    // static setters below. Each provider is resolved once per call.
    injectDesignToken(instance, designTokenProvider.get());
    injectUiUtils(instance, uiUtilsProvider.get());
    injectGlobalSpinner(instance, globalSpinnerProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.auth.passkey.presentation.ui.PasskeyCreationReminderFragment.designToken")
  public static void injectDesignToken(PasskeyCreationReminderFragment instance,
      DesignToken designToken) {
    instance.designToken = designToken;
  }

  /**
   * The annotation records the fully qualified name of the field this setter writes.
   */
  @InjectedFieldSignature("com.eldalix.app.auth.passkey.presentation.ui.PasskeyCreationReminderFragment.globalSpinner")
  public static void injectGlobalSpinner(PasskeyCreationReminderFragment instance,
      GlobalSpinner globalSpinner) {
    instance.globalSpinner = globalSpinner;
  }

  @InjectedFieldSignature("com.eldalix.app.auth.passkey.presentation.ui.PasskeyCreationReminderFragment.uiUtils")
  public static void injectUiUtils(PasskeyCreationReminderFragment instance, UiUtils uiUtils) {
    instance.uiUtils = uiUtils;
  }
}
