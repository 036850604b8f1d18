/*
 * Dagger factory for AccountInboxNavigatorImpl, which takes no dependencies. create() hands out
 * one shared factory held by a lazily loaded holder class, while every get() builds a new
 * navigator.
 */
package com.eldalix.app.android.ui.inbox;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountInboxNavigatorImpl_Factory implements Factory<AccountInboxNavigatorImpl> {
  @Override
  public AccountInboxNavigatorImpl get() {
    return newInstance();
  }

  public static AccountInboxNavigatorImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountInboxNavigatorImpl newInstance() {
    return new AccountInboxNavigatorImpl();
  }

  /**
   * The JVM creates INSTANCE only when create() first touches this class.
   */
  private static final class InstanceHolder {
    static final AccountInboxNavigatorImpl_Factory INSTANCE = new AccountInboxNavigatorImpl_Factory();
  }
}
