/*
 * Supplies NavigationUtilImpl to Dagger from a single AccountNavigation provider. get() resolves
 * that provider on each call and hands the value to newInstance, which invokes the constructor.
 * create wraps the given provider in a new factory.
 */
package com.eldalix.app.account.utils;

import com.eldalix.app.account.presentation.AccountNavigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationUtilImpl_Factory implements Factory<NavigationUtilImpl> {
  private final Provider<AccountNavigation> accountNavigationProvider;

  public NavigationUtilImpl_Factory(Provider<AccountNavigation> accountNavigationProvider) {
    this.accountNavigationProvider = accountNavigationProvider;
  }

  @Override
  public NavigationUtilImpl get() {
    // No caching happens here, so each call builds a new NavigationUtilImpl around whatever
    // AccountNavigation the provider returns.
    return newInstance(accountNavigationProvider.get());
  }

  public static NavigationUtilImpl_Factory create(
      Provider<AccountNavigation> accountNavigationProvider) {
    return new NavigationUtilImpl_Factory(accountNavigationProvider);
  }

  public static NavigationUtilImpl newInstance(AccountNavigation accountNavigation) {
    return new NavigationUtilImpl(accountNavigation);
  }
}
