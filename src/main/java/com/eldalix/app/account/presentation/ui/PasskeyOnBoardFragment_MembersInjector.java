/*
 * Injects a PasskeyOnBoardFragment's four fields from providers captured when the injector is
 * built. injectMembers takes one value from each provider per call and passes it to a matching
 * static setter that assigns the fragment field directly. Because of that, the setters also work
 * on their own. The injector holds nothing but its providers, so it can be reused across
 * fragments.
 */
package com.eldalix.app.account.presentation.ui;

import com.eldalix.app.auth.util.TokenUtil;
import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.ui.util.UiUtils;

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
public final class PasskeyOnBoardFragment_MembersInjector implements MembersInjector<PasskeyOnBoardFragment> {
  private final Provider<UiUtils> uiUtilsProvider;

  private final Provider<TokenUtil> tokenUtilProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  private final Provider<DesignToken> designTokenProvider;

  // Providers are kept as given; a null one only fails when injectMembers calls get on it.
  public PasskeyOnBoardFragment_MembersInjector(Provider<UiUtils> uiUtilsProvider,
      Provider<TokenUtil> tokenUtilProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
      Provider<DesignToken> designTokenProvider) {
    this.uiUtilsProvider = uiUtilsProvider;
    this.tokenUtilProvider = tokenUtilProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
    this.designTokenProvider = designTokenProvider;
  }

  // Gives the same result as the constructor, with the same parameter order. The four provider
  // types all differ, so a misordered call will not compile.
  public static MembersInjector<PasskeyOnBoardFragment> create(
      Provider<UiUtils> uiUtilsProvider, Provider<TokenUtil> tokenUtilProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
      Provider<DesignToken> designTokenProvider) {
    return new PasskeyOnBoardFragment_MembersInjector(uiUtilsProvider, tokenUtilProvider, analyticsDataHelperProvider, designTokenProvider);
  }

  // Fields are written in the order uiUtils, tokenUtil, analyticsDataHelper, designToken. If the
  // AnalyticsDataHelper provider throws, uiUtils and tokenUtil are already set and designToken is
  // not. Each call reads every provider again, so instance sharing follows the providers' scopes.
  @Override
  public void injectMembers(PasskeyOnBoardFragment instance) {
    injectUiUtils(instance, uiUtilsProvider.get());
    injectTokenUtil(instance, tokenUtilProvider.get());
    injectAnalyticsDataHelper(instance, analyticsDataHelperProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.PasskeyOnBoardFragment.uiUtils")
  public static void injectUiUtils(PasskeyOnBoardFragment instance, UiUtils uiUtils) {
    instance.uiUtils = uiUtils;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.PasskeyOnBoardFragment.tokenUtil")
  public static void injectTokenUtil(PasskeyOnBoardFragment instance, TokenUtil tokenUtil) {
    instance.tokenUtil = tokenUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.PasskeyOnBoardFragment.analyticsDataHelper")
  public static void injectAnalyticsDataHelper(PasskeyOnBoardFragment instance,
      AnalyticsDataHelper analyticsDataHelper) {
    instance.analyticsDataHelper = analyticsDataHelper;
  }

  // Assigns the value as given, null included. The field must be visible from this package for the
  // direct write to compile.
  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.PasskeyOnBoardFragment.designToken")
  public static void injectDesignToken(PasskeyOnBoardFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }
}
