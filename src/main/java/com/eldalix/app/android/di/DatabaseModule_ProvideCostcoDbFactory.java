/*
 * Builds the CostcoDb by passing a Context from its provider to DatabaseModule's provideCostcoDb
 * and rejecting a null result. This class does no caching; keeping a single database is left to
 * the component that holds it.
 */
package com.eldalix.app.android.di;

import android.content.Context;

import com.eldalix.app.android.data.source.local.CostcoDb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * These annotations record a Singleton scope and an ApplicationContext qualifier on the Context
 * dependency.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DatabaseModule_ProvideCostcoDbFactory implements Factory<CostcoDb> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideCostcoDbFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CostcoDb get() {
    // Fetches the Context again on every call and delegates to the static method.
    return provideCostcoDb(contextProvider.get());
  }

  public static DatabaseModule_ProvideCostcoDbFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideCostcoDbFactory(contextProvider);
  }

  public static CostcoDb provideCostcoDb(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCostcoDb(context));
  }
}
