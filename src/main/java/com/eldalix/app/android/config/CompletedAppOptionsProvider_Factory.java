/*
 * Dagger factory for the unscoped CompletedAppOptionsProvider: each get asks the context provider
 * for a context and builds a new instance, and each create call wraps the given provider in a new
 * factory.
 */
package com.eldalix.app.android.config;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CompletedAppOptionsProvider_Factory implements Factory<CompletedAppOptionsProvider> {
  // Queried on every get, so each provider instance receives the context available when it is
  // built, not when the factory was made.
  private final Provider<Context> contextProvider;

  public CompletedAppOptionsProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CompletedAppOptionsProvider get() {
    return newInstance(contextProvider.get());
  }

  public static CompletedAppOptionsProvider_Factory create(Provider<Context> contextProvider) {
    return new CompletedAppOptionsProvider_Factory(contextProvider);
  }

  public static CompletedAppOptionsProvider newInstance(Context context) {
    return new CompletedAppOptionsProvider(context);
  }
}
