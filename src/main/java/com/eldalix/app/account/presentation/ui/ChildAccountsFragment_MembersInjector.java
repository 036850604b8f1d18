/*
 * Fills the accountNavigation and router fields of a ChildAccountsFragment once the fragment
 * already exists, because field injection cannot go through its constructor. injectMembers asks
 * each provider for a value at call time and writes it through the two static helpers,
 * accountNavigation first, then router.
 */
package com.eldalix.app.account.presentation.ui;

import com.eldalix.app.account.presentation.AccountNavigation;
import com.eldalix.app.core.navigation.Router;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ChildAccountsFragment_MembersInjector implements MembersInjector<ChildAccountsFragment> {
  private final Provider<AccountNavigation> accountNavigationProvider;

  private final Provider<Router> routerProvider;

  public ChildAccountsFragment_MembersInjector(
      Provider<AccountNavigation> accountNavigationProvider, Provider<Router> routerProvider) {
    this.accountNavigationProvider = accountNavigationProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<ChildAccountsFragment> create(
      Provider<AccountNavigation> accountNavigationProvider, Provider<Router> routerProvider) {
    return new ChildAccountsFragment_MembersInjector(accountNavigationProvider, routerProvider);
  }

  /**
   * Needs a fully constructed instance. Calling it again overwrites both fields with fresh
   * provider results.
   */
  @Override
  public void injectMembers(ChildAccountsFragment instance) {
    injectAccountNavigation(instance, accountNavigationProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.ChildAccountsFragment.accountNavigation")
  public static void injectAccountNavigation(ChildAccountsFragment instance,
      AccountNavigation accountNavigation) {
    instance.accountNavigation = accountNavigation;
  }

  /**
   * Same direct field write for router. The value passed in is stored as given.
   */
  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.ChildAccountsFragment.router")
  public static void injectRouter(ChildAccountsFragment instance, Router router) {
    instance.router = router;
  }
}
