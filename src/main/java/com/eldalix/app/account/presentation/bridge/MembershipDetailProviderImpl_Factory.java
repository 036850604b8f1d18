/*
 * Builds MembershipDetailProviderImpl from one Context provider qualified as the application
 * context. get() resolves that context and passes it through newInstance to the constructor,
 * giving a new provider object on each call.
 */
package com.eldalix.app.account.presentation.bridge;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class MembershipDetailProviderImpl_Factory implements Factory<MembershipDetailProviderImpl> {
  private final Provider<Context> appContextProvider;

  public MembershipDetailProviderImpl_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MembershipDetailProviderImpl get() {
    return newInstance(appContextProvider.get());
  }

  public static MembershipDetailProviderImpl_Factory create(Provider<Context> appContextProvider) {
    return new MembershipDetailProviderImpl_Factory(appContextProvider);
  }

  /**
   * The context parameter here is marked nullable, unlike the arguments of the interface's method,
   * and it is handed to the constructor unchanged.
   */
  public static MembershipDetailProviderImpl newInstance(@Nullable Context appContext) {
    return new MembershipDetailProviderImpl(appContext);
  }
}
