/*
 * Supplies an AccountAnalyticsHelper: get() fetches an AccountAnalytics and an
 * AccountFeatureFlagHelper from its two providers and passes them to the account module's
 * providesAccountAnalyticsHelper, whose result must be non-null. The AccountAnalytics it receives
 * is the one AccountViewModule binds to AccountAnalyticsImpl, and the flag helper is the one the
 * module's feature-flag provision builds.
 */
package com.eldalix.app.account.di;

import com.eldalix.app.account.analytics.AccountAnalytics;
import com.eldalix.app.account.analytics.AccountAnalyticsHelper;
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccountModule_ProvidesAccountAnalyticsHelperFactory implements Factory<AccountAnalyticsHelper> {
  private final Provider<AccountAnalytics> accountAnalyticsProvider;

  private final Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider;

  public AccountModule_ProvidesAccountAnalyticsHelperFactory(
      Provider<AccountAnalytics> accountAnalyticsProvider,
      Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider) {
    this.accountAnalyticsProvider = accountAnalyticsProvider;
    this.accountFeatureFlagHelperProvider = accountFeatureFlagHelperProvider;
  }

  @Override
  public AccountAnalyticsHelper get() {
    // The analytics provider is asked before the feature-flag provider, and an exception from
    // either stops the helper from being built.
    return providesAccountAnalyticsHelper(accountAnalyticsProvider.get(), accountFeatureFlagHelperProvider.get());
  }

  public static AccountModule_ProvidesAccountAnalyticsHelperFactory create(
      Provider<AccountAnalytics> accountAnalyticsProvider,
      Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider) {
    return new AccountModule_ProvidesAccountAnalyticsHelperFactory(accountAnalyticsProvider, accountFeatureFlagHelperProvider);
  }

  public static AccountAnalyticsHelper providesAccountAnalyticsHelper(
      AccountAnalytics accountAnalytics, AccountFeatureFlagHelper accountFeatureFlagHelper) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null helper.
    return Preconditions.checkNotNullFromProvides(AccountModule.INSTANCE.providesAccountAnalyticsHelper(accountAnalytics, accountFeatureFlagHelper));
  }
}
