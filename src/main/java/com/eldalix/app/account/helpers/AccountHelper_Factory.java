/*
 * Builds AccountHelper from four providers: the membership card utility, telemetry, app utilities
 * and a Context. get() pulls one value from each provider and passes them through newInstance to
 * the constructor in that order, creating a new helper on every call. The qualifier metadata
 * records that the Context binding used here is the one qualified as the application context.
 */
package com.eldalix.app.account.helpers;

import android.content.Context;

import com.eldalix.app.common.util.AppUtils;
import com.eldalix.app.core.telemetry.Telemetry;
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AccountHelper_Factory implements Factory<AccountHelper> {
  private final Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider;

  private final Provider<Telemetry> telemetryProvider;

  private final Provider<AppUtils> appUtilsProvider;

  /**
   * Bound under Hilt's ApplicationContext qualifier, so the context this resolves to lives as long
   * as the application rather than any single screen.
   */
  private final Provider<Context> contextProvider;

  public AccountHelper_Factory(Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider,
      Provider<Telemetry> telemetryProvider, Provider<AppUtils> appUtilsProvider,
      Provider<Context> contextProvider) {
    this.dmcMembershipCardUtilProvider = dmcMembershipCardUtilProvider;
    this.telemetryProvider = telemetryProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountHelper get() {
    return newInstance(dmcMembershipCardUtilProvider.get(), telemetryProvider.get(), appUtilsProvider.get(), contextProvider.get());
  }

  public static AccountHelper_Factory create(
      Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider,
      Provider<Telemetry> telemetryProvider, Provider<AppUtils> appUtilsProvider,
      Provider<Context> contextProvider) {
    return new AccountHelper_Factory(dmcMembershipCardUtilProvider, telemetryProvider, appUtilsProvider, contextProvider);
  }

  /**
   * Lets callers that already hold all four dependencies build the helper without going through
   * providers.
   */
  public static AccountHelper newInstance(DMCMembershipCardUtil dmcMembershipCardUtil,
      Telemetry telemetry, AppUtils appUtils, Context context) {
    return new AccountHelper(dmcMembershipCardUtil, telemetry, appUtils, context);
  }
}
