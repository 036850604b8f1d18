/*
 * Dagger factory that turns a Context provider into DmcDataStore instances. It also offers static
 * entry points for building the factory or a single store directly.
 */
package com.eldalix.app.dmc.presentation.util;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DmcDataStore_Factory implements Factory<DmcDataStore> {
  private final Provider<Context> contextProvider;

  public DmcDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DmcDataStore get() {
    // Fetches a Context from the provider on each call and builds a new store. The singleton scope
    // named in the metadata is applied by the component that holds this factory, not by this
    // method.
    return newInstance(contextProvider.get());
  }

  public static DmcDataStore_Factory create(Provider<Context> contextProvider) {
    return new DmcDataStore_Factory(contextProvider);
  }

  public static DmcDataStore newInstance(Context context) {
    return new DmcDataStore(context);
  }
}
