/*
 * Dagger factory that makes StringResourceProviderImpl from a Context; get() pulls the context
 * from its provider and calls newInstance, which runs the constructor.
 */
package com.eldalix.app.shop.util;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StringResourceProviderImpl_Factory implements Factory<StringResourceProviderImpl> {
    /**
     * The Context provider is unqualified, and with empty scope metadata the binding is unscoped,
     * so every get() builds a new instance.
     */
    private final Provider<Context> contextProvider;

    public StringResourceProviderImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public StringResourceProviderImpl get() {
        return newInstance(contextProvider.get());
    }

    public static StringResourceProviderImpl_Factory create(Provider<Context> contextProvider) {
        return new StringResourceProviderImpl_Factory(contextProvider);
    }

    public static StringResourceProviderImpl newInstance(Context context) {
        return new StringResourceProviderImpl(context);
    }
}
