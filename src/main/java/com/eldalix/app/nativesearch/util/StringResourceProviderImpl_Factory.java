/*
 * Dagger factory that builds a StringResourceProviderImpl from an Android Context supplied by an
 * injected provider. create wraps the provider, get resolves it, and newInstance holds the
 * constructor call that both paths end in.
 */
package com.eldalix.app.nativesearch.util;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty scope metadata marks the binding as unscoped, so nothing is cached between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StringResourceProviderImpl_Factory implements Factory<StringResourceProviderImpl> {
  private final Provider<Context> contextProvider;

  public StringResourceProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StringResourceProviderImpl get() {
    // The Context is fetched anew from the provider on each call rather than kept from an earlier
    // one.
    return newInstance(contextProvider.get());
  }

  public static StringResourceProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new StringResourceProviderImpl_Factory(contextProvider);
  }

  public static StringResourceProviderImpl newInstance(Context context) {
    return new StringResourceProviderImpl(context);
  }
}
