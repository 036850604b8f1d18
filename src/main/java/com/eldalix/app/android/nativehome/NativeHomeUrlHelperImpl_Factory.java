/*
 * Dagger factory that builds NativeHomeUrlHelperImpl from a single Context provider.
 */
package com.eldalix.app.android.nativehome;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata marks the binding as singleton-scoped and the Context as the application context;
 * this class itself caches nothing.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NativeHomeUrlHelperImpl_Factory implements Factory<NativeHomeUrlHelperImpl> {
  private final Provider<Context> contextProvider;

  public NativeHomeUrlHelperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NativeHomeUrlHelperImpl get() {
    return newInstance(contextProvider.get());
  }

  public static NativeHomeUrlHelperImpl_Factory create(Provider<Context> contextProvider) {
    return new NativeHomeUrlHelperImpl_Factory(contextProvider);
  }

  /**
   * Direct constructor call that can be used without a provider.
   */
  public static NativeHomeUrlHelperImpl newInstance(Context context) {
    return new NativeHomeUrlHelperImpl(context);
  }
}
