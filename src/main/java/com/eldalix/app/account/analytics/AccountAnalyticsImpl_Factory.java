/*
 * Builds AccountAnalyticsImpl for Dagger from three providers: the Analytics sink, an application
 * Context and an AnalyticsDataHelper. get() draws one value from each provider, in that order, and
 * hands them to newInstance, which calls the constructor.
 */
package com.eldalix.app.account.analytics;

import android.content.Context;

import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

/**
 * Singleton scope is only recorded here; get() still constructs a new object on every call, so
 * holding a single instance is up to whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AccountAnalyticsImpl_Factory implements Factory<AccountAnalyticsImpl> {
    private final Provider<Analytics> analyticsProvider;

    // Supplies the Context tied to the ApplicationContext qualifier recorded above, not an
    // arbitrary Context.
    private final Provider<Context> appContextProvider;

    private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

    public AccountAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider,
            Provider<Context> appContextProvider, Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
        this.analyticsProvider = analyticsProvider;
        this.appContextProvider = appContextProvider;
        this.analyticsDataHelperProvider = analyticsDataHelperProvider;
    }

    @Override
    public AccountAnalyticsImpl get() {
        return newInstance(analyticsProvider.get(), appContextProvider.get(), analyticsDataHelperProvider.get());
    }

    public static AccountAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider,
            Provider<Context> appContextProvider, Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
        return new AccountAnalyticsImpl_Factory(analyticsProvider, appContextProvider, analyticsDataHelperProvider);
    }

    // appContext is @Nullable and is forwarded as given, so a null Context reaches the constructor
    // unchanged.
    public static AccountAnalyticsImpl newInstance(Analytics analytics, @Nullable Context appContext,
            AnalyticsDataHelper analyticsDataHelper) {
        return new AccountAnalyticsImpl(analytics, appContext, analyticsDataHelper);
    }
}
