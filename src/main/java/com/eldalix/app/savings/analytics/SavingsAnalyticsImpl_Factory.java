/*
 * Builds SavingsAnalyticsImpl for Dagger. It holds one provider for Analytics and one for
 * AnalyticsDataHelper. Each call to get() pulls a fresh value from both providers and passes them
 * to the constructor in that order. This factory caches nothing, so whether instances are shared
 * depends on the providers and the component.
 */
package com.eldalix.app.savings.analytics;

import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SavingsAnalyticsImpl_Factory implements Factory<SavingsAnalyticsImpl> {
    private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;
    private final Provider<Analytics> analyticsProvider;

    /**
     * The first argument must supply Analytics and the second AnalyticsDataHelper. The fields are
     * declared in the opposite order, but each one is assigned by type.
     */
    public SavingsAnalyticsImpl_Factory(Provider<Analytics> provider, Provider<AnalyticsDataHelper> provider2) {
        this.analyticsProvider = provider;
        this.analyticsDataHelperProvider = provider2;
    }

    public static SavingsAnalyticsImpl_Factory create(Provider<Analytics> provider, Provider<AnalyticsDataHelper> provider2) {
        return new SavingsAnalyticsImpl_Factory(provider, provider2);
    }

    public static SavingsAnalyticsImpl newInstance(Analytics analytics, AnalyticsDataHelper analyticsDataHelper) {
        return new SavingsAnalyticsImpl(analytics, analyticsDataHelper);
    }

    @Override
    public SavingsAnalyticsImpl get() {
        return newInstance(this.analyticsProvider.get(), this.analyticsDataHelperProvider.get());
    }
}
