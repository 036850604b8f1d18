/*
 * Dagger factory that builds a StringResourceProviderImpl around an Android Context taken from its
 * provider.
 */
package com.eldalix.app.productlisting.util;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped: get asks the provider for a Context and constructs a new StringResourceProviderImpl on
 * every call, so this factory shares none.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StringResourceProviderImpl_Factory implements Factory<StringResourceProviderImpl> {
    private final Provider<Context> contextProvider;

    public StringResourceProviderImpl_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public StringResourceProviderImpl get() {
        return newInstance(this.contextProvider.get());
    }

    public static StringResourceProviderImpl_Factory create(Provider<Context> provider) {
        return new StringResourceProviderImpl_Factory(provider);
    }

    /**
     * Takes the Context directly and skips the provider.
     */
    public static StringResourceProviderImpl newInstance(Context context) {
        return new StringResourceProviderImpl(context);
    }
}
