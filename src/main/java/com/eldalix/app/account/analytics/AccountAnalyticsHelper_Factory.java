/*
 * Builds AccountAnalyticsHelper instances for Dagger by pulling an AccountAnalytics and an
 * AccountFeatureFlagHelper from two providers and passing both to the helper's constructor. Wiring
 * uses create() to obtain the factory, while newInstance() serves callers that already hold both
 * dependencies.
 */
package com.eldalix.app.account.analytics;

import com.eldalix.app.account.helpers.AccountFeatureFlagHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AccountAnalyticsHelper_Factory implements Factory<AccountAnalyticsHelper> {
    private final Provider<AccountAnalytics> accountAnalyticsProvider;

    private final Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider;

    public AccountAnalyticsHelper_Factory(Provider<AccountAnalytics> accountAnalyticsProvider,
            Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider) {
        this.accountAnalyticsProvider = accountAnalyticsProvider;
        this.accountFeatureFlagHelperProvider = accountFeatureFlagHelperProvider;
    }

    @Override
    public AccountAnalyticsHelper get() {
        return newInstance(accountAnalyticsProvider.get(), accountFeatureFlagHelperProvider.get());
    }

    public static AccountAnalyticsHelper_Factory create(
            Provider<AccountAnalytics> accountAnalyticsProvider,
            Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider) {
        return new AccountAnalyticsHelper_Factory(accountAnalyticsProvider, accountFeatureFlagHelperProvider);
    }

    // Calls the constructor directly with the given arguments, in the same order that get()
    // supplies them.
    public static AccountAnalyticsHelper newInstance(AccountAnalytics accountAnalytics,
            AccountFeatureFlagHelper accountFeatureFlagHelper) {
        return new AccountAnalyticsHelper(accountAnalytics, accountFeatureFlagHelper);
    }
}
