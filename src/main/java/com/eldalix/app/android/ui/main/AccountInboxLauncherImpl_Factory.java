/*
 * Dagger factory that builds an AccountInboxLauncherImpl from the Context qualified as the
 * activity context. The provider is read on each get(), so every call gives a new launcher bound
 * to the Context the provider returns at that moment.
 */
package com.eldalix.app.android.ui.main;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata is empty, so this binding carries no scope.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ActivityContext")
@DaggerGenerated
public final class AccountInboxLauncherImpl_Factory implements Factory<AccountInboxLauncherImpl> {
  private final Provider<Context> activityContextProvider;

  public AccountInboxLauncherImpl_Factory(Provider<Context> activityContextProvider) {
    this.activityContextProvider = activityContextProvider;
  }

  @Override
  public AccountInboxLauncherImpl get() {
    return newInstance(activityContextProvider.get());
  }

  public static AccountInboxLauncherImpl_Factory create(
      Provider<Context> activityContextProvider) {
    return new AccountInboxLauncherImpl_Factory(activityContextProvider);
  }

  public static AccountInboxLauncherImpl newInstance(Context activityContext) {
    return new AccountInboxLauncherImpl(activityContext);
  }
}
