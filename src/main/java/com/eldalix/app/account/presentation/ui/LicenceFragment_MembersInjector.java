/*
 * Writes a LicenceFragment's injected fields from four providers handed in at construction.
 * injectMembers reads each provider once per call, in declaration order. It passes each value to a
 * static setter that assigns the fragment field directly, and those setters can also be called on
 * their own to set a single field. The injector keeps no state beyond the providers, so one
 * injector can fill any number of fragments.
 */
package com.eldalix.app.account.presentation.ui;

import com.eldalix.app.account.helpers.AccountFeatureFlagHelper;
import com.eldalix.app.account.helpers.AccountHelper;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.pallet.DesignToken;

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
public final class LicenceFragment_MembersInjector implements MembersInjector<LicenceFragment> {
  private final Provider<Router> routerProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  // Providers are stored without checks. A null provider shows up only as a NullPointerException
  // when injectMembers calls get on it.
  public LicenceFragment_MembersInjector(Provider<Router> routerProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider,
      Provider<AccountHelper> accountHelperProvider) {
    this.routerProvider = routerProvider;
    this.designTokenProvider = designTokenProvider;
    this.accountFeatureFlagHelperProvider = accountFeatureFlagHelperProvider;
    this.accountHelperProvider = accountHelperProvider;
  }

  // Gives the same result as calling the constructor. The four provider types all differ, so
  // passing them in the wrong order fails to compile.
  public static MembersInjector<LicenceFragment> create(Provider<Router> routerProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider,
      Provider<AccountHelper> accountHelperProvider) {
    return new LicenceFragment_MembersInjector(routerProvider, designTokenProvider, accountFeatureFlagHelperProvider, accountHelperProvider);
  }

  @Override
  public void injectMembers(LicenceFragment instance) {
    injectRouter(instance, routerProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    injectAccountFeatureFlagHelper(instance, accountFeatureFlagHelperProvider.get());
    injectAccountHelper(instance, accountHelperProvider.get());
  }

  // The value is assigned directly, so the fragment's router field must be visible from this
  // package.
  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.LicenceFragment.router")
  public static void injectRouter(LicenceFragment instance, Router router) {
    instance.router = router;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.LicenceFragment.designToken")
  public static void injectDesignToken(LicenceFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.LicenceFragment.accountFeatureFlagHelper")
  public static void injectAccountFeatureFlagHelper(LicenceFragment instance,
      AccountFeatureFlagHelper accountFeatureFlagHelper) {
    instance.accountFeatureFlagHelper = accountFeatureFlagHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.LicenceFragment.accountHelper")
  public static void injectAccountHelper(LicenceFragment instance, AccountHelper accountHelper) {
    instance.accountHelper = accountHelper;
  }
}
