/*
 * Dagger factory for DesignTokenImpl: get reads the current TypographyProvider from its Provider
 * and hands it to newInstance, which calls the constructor directly. Each get builds a new object,
 * and the singleton scope recorded in ScopeMetadata is left to the component to apply through
 * caching.
 */
package com.eldalix.app.pallet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class DesignTokenImpl_Factory implements Factory<DesignTokenImpl> {
    private final Provider<TypographyProvider> typographyProvider;

    @Override
    public DesignTokenImpl get() {
        return newInstance(this.typographyProvider.get());
    }

    public DesignTokenImpl_Factory(Provider<TypographyProvider> typographyProvider) {
        this.typographyProvider = typographyProvider;
    }

    public static DesignTokenImpl_Factory create(Provider<TypographyProvider> typographyProvider) {
        return new DesignTokenImpl_Factory(typographyProvider);
    }

    public static DesignTokenImpl newInstance(TypographyProvider typographyProvider) {
        return new DesignTokenImpl(typographyProvider);
    }
}
