/*
 * Dagger factory that builds DMCMembershipCardUtilImpl from a WindowManager and an
 * AccountNavigation. The constructor stores the providers, and they are read only in get(), which
 * passes one value from each to newInstance. create() wraps providers into a factory, and
 * newInstance() calls the constructor with ready values.
 */
package com.eldalix.app.account.utils;

import android.view.WindowManager;

import com.eldalix.app.account.presentation.AccountNavigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DMCMembershipCardUtilImpl_Factory implements Factory<DMCMembershipCardUtilImpl> {
  private final Provider<WindowManager> windowManagerProvider;

  private final Provider<AccountNavigation> accountNavigationProvider;

  public DMCMembershipCardUtilImpl_Factory(Provider<WindowManager> windowManagerProvider,
      Provider<AccountNavigation> accountNavigationProvider) {
    this.windowManagerProvider = windowManagerProvider;
    this.accountNavigationProvider = accountNavigationProvider;
  }

  /**
   * No scope or qualifier is recorded, and newInstance always calls new. Each get() therefore
   * yields a separate util object holding whatever WindowManager the provider returns at that
   * moment.
   */
  @Override
  public DMCMembershipCardUtilImpl get() {
    return newInstance(windowManagerProvider.get(), accountNavigationProvider.get());
  }

  public static DMCMembershipCardUtilImpl_Factory create(
      Provider<WindowManager> windowManagerProvider,
      Provider<AccountNavigation> accountNavigationProvider) {
    return new DMCMembershipCardUtilImpl_Factory(windowManagerProvider, accountNavigationProvider);
  }

  public static DMCMembershipCardUtilImpl newInstance(WindowManager windowManager,
      AccountNavigation accountNavigation) {
    return new DMCMembershipCardUtilImpl(windowManager, accountNavigation);
  }
}
