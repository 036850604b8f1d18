/*
 * Supplies DesignTokenImpl objects, each built from a Context that a provider returns when get()
 * is called. create and the constructor only store that provider.
 */
package com.eldalix.app.designtoken;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded here, but get() still calls new on every call. Single-instance
 * behaviour must come from whatever holds this factory. The Context is the one bound with the
 * application-context qualifier.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DesignTokenImpl_Factory implements Factory<DesignTokenImpl> {
  private final Provider<Context> contextProvider;

  public DesignTokenImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DesignTokenImpl get() {
    return newInstance(contextProvider.get());
  }

  public static DesignTokenImpl_Factory create(Provider<Context> contextProvider) {
    return new DesignTokenImpl_Factory(contextProvider);
  }

  public static DesignTokenImpl newInstance(Context context) {
    return new DesignTokenImpl(context);
  }
}
