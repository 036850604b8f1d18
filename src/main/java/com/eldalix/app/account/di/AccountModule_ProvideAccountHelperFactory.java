/*
 * Builds an AccountHelper for the dependency graph: get() pulls a DMCMembershipCardUtil,
 * Telemetry, Context and AppUtils from the four stored providers, in that order, and hands them to
 * the account module's provideAccountHelper. The static create() and provideAccountHelper() let a
 * component either hold this factory or call the module method directly with values it already
 * has.
 */
package com.eldalix.app.account.di;

import android.content.Context;

import com.eldalix.app.account.helpers.AccountHelper;
import com.eldalix.app.common.util.AppUtils;
import com.eldalix.app.core.telemetry.Telemetry;
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccountModule_ProvideAccountHelperFactory implements Factory<AccountHelper> {
  /**
   * Providers are kept rather than values, so each dependency is looked up only when get() runs,
   * not when the factory is built.
   */
  private final Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider;

  private final Provider<Telemetry> telemetryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppUtils> appUtilsProvider;

  public AccountModule_ProvideAccountHelperFactory(
      Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider,
      Provider<Telemetry> telemetryProvider, Provider<Context> contextProvider,
      Provider<AppUtils> appUtilsProvider) {
    this.dmcMembershipCardUtilProvider = dmcMembershipCardUtilProvider;
    this.telemetryProvider = telemetryProvider;
    this.contextProvider = contextProvider;
    this.appUtilsProvider = appUtilsProvider;
  }

  @Override
  public AccountHelper get() {
    return provideAccountHelper(dmcMembershipCardUtilProvider.get(), telemetryProvider.get(), contextProvider.get(), appUtilsProvider.get());
  }

  public static AccountModule_ProvideAccountHelperFactory create(
      Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider,
      Provider<Telemetry> telemetryProvider, Provider<Context> contextProvider,
      Provider<AppUtils> appUtilsProvider) {
    return new AccountModule_ProvideAccountHelperFactory(dmcMembershipCardUtilProvider, telemetryProvider, contextProvider, appUtilsProvider);
  }

  public static AccountHelper provideAccountHelper(DMCMembershipCardUtil dmcMembershipCardUtil,
      Telemetry telemetry, Context context, AppUtils appUtils) {
    // A null from the module method becomes a NullPointerException here rather than being passed
    // on to whoever asked for the helper.
    return Preconditions.checkNotNullFromProvides(AccountModule.INSTANCE.provideAccountHelper(dmcMembershipCardUtil, telemetry, context, appUtils));
  }
}
