/*
 * Performs field injection for PasskeyCompletionFragment. create() captures providers for
 * DesignToken and UiUtils, and injectMembers resolves each provider and writes the result straight
 * into the fragment's fields. Because of this, those fields must be visible from this package and
 * cannot be private. The static inject methods let a caller set one field without going through
 * the providers.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.ui.util.UiUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PasskeyCompletionFragment_MembersInjector implements MembersInjector<PasskeyCompletionFragment> {
  private final Provider<DesignToken> designTokenProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  public PasskeyCompletionFragment_MembersInjector(Provider<DesignToken> designTokenProvider,
      Provider<UiUtils> uiUtilsProvider) {
    this.designTokenProvider = designTokenProvider;
    this.uiUtilsProvider = uiUtilsProvider;
  }

  public static MembersInjector<PasskeyCompletionFragment> create(
      Provider<DesignToken> designTokenProvider, Provider<UiUtils> uiUtilsProvider) {
    return new PasskeyCompletionFragment_MembersInjector(designTokenProvider, uiUtilsProvider);
  }

  @Override
  public void injectMembers(PasskeyCompletionFragment instance) {
    // The design token is written before UiUtils, and each provider is resolved once per
    // injectMembers call.
    injectDesignToken(instance, designTokenProvider.get());
    injectUiUtils(instance, uiUtilsProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this setter writes.
   */
  @InjectedFieldSignature("com.eldalix.app.auth.passkey.presentation.ui.PasskeyCompletionFragment.designToken")
  public static void injectDesignToken(PasskeyCompletionFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  @InjectedFieldSignature("com.eldalix.app.auth.passkey.presentation.ui.PasskeyCompletionFragment.uiUtils")
  public static void injectUiUtils(PasskeyCompletionFragment instance, UiUtils uiUtils) {
    instance.uiUtils = uiUtils;
  }
}
