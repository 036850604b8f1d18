/*
 * Stateless Dagger factory for AccountSearchLauncherImpl, which needs no dependencies. create()
 * hands out one shared factory, and each get() calls the no-argument constructor. Activity scoping
 * is only recorded in metadata; this class does not apply it.
 */
package com.eldalix.app.android.ui.account.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityScoped")
@QualifierMetadata
@DaggerGenerated
public final class AccountSearchLauncherImpl_Factory implements Factory<AccountSearchLauncherImpl> {
  @Override
  public AccountSearchLauncherImpl get() {
    return newInstance();
  }

  public static AccountSearchLauncherImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountSearchLauncherImpl newInstance() {
    return new AccountSearchLauncherImpl();
  }

  private static final class InstanceHolder {
    static final AccountSearchLauncherImpl_Factory INSTANCE = new AccountSearchLauncherImpl_Factory();
  }
}
