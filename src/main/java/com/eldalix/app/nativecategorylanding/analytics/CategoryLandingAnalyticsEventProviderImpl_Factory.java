/*
 * Dagger factory that builds CategoryLandingAnalyticsEventProviderImpl from a single
 * AnalyticsBuilder. create stores the provider, and get resolves it and passes the value to
 * newInstance, which calls the constructor. Every get call asks the provider again and returns a
 * new object.
 */
package com.eldalix.app.nativecategorylanding.analytics;

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CategoryLandingAnalyticsEventProviderImpl_Factory implements Factory<CategoryLandingAnalyticsEventProviderImpl> {
    private final Provider<AnalyticsBuilder> analyticsBuilderProvider;

    @Override // javax.inject.Provider
    public CategoryLandingAnalyticsEventProviderImpl get() {
        return newInstance(this.analyticsBuilderProvider.get());
    }

    public CategoryLandingAnalyticsEventProviderImpl_Factory(Provider<AnalyticsBuilder> provider) {
        this.analyticsBuilderProvider = provider;
    }

    public static CategoryLandingAnalyticsEventProviderImpl_Factory create(Provider<AnalyticsBuilder> provider) {
        return new CategoryLandingAnalyticsEventProviderImpl_Factory(provider);
    }

    /**
     * Skips the provider, so a caller can build the object from an AnalyticsBuilder it already
     * holds.
     */
    public static CategoryLandingAnalyticsEventProviderImpl newInstance(AnalyticsBuilder analyticsBuilder) {
        return new CategoryLandingAnalyticsEventProviderImpl(analyticsBuilder);
    }
}
