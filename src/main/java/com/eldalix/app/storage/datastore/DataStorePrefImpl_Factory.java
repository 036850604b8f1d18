/*
 * Dagger factory that builds DataStorePrefImpl from a Context supplied under the
 * ApplicationContext qualifier.
 */
package com.eldalix.app.storage.datastore;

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
    "KotlinInternalInJava"
})
public final class DataStorePrefImpl_Factory implements Factory<DataStorePrefImpl> {
  private final Provider<Context> contextProvider;

  // Stores the provider without calling it, so the Context is fetched only when get runs.
  public DataStorePrefImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStorePrefImpl get() {
    // Resolves the Context and constructs a new DataStorePrefImpl on every call.
    return newInstance(contextProvider.get());
  }

  public static DataStorePrefImpl_Factory create(Provider<Context> contextProvider) {
    return new DataStorePrefImpl_Factory(contextProvider);
  }

  // Builds the object directly from a ready Context; get goes through here.
  public static DataStorePrefImpl newInstance(Context context) {
    return new DataStorePrefImpl(context);
  }
}
