/*
 * Dagger factory that builds GenericPageMaxHeightRowUtilImpl from a DataStorePrefManager and a
 * DataStorePref, each drawn from its own Provider. create wraps the two providers. get resolves
 * both and passes them to newInstance, which calls the constructor directly. The singleton scope
 * recorded in the metadata is applied by the Dagger component that uses this factory, not by this
 * class.
 */
package com.eldalix.app.genericscaffold.util;

import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class GenericPageMaxHeightRowUtilImpl_Factory implements Factory<GenericPageMaxHeightRowUtilImpl> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  public GenericPageMaxHeightRowUtilImpl_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<DataStorePref> dataStorePrefProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
  }

  @Override
  public GenericPageMaxHeightRowUtilImpl get() {
    // Each call resolves both providers again and constructs a new instance, so caching depends on
    // how the component wraps this factory.
    return newInstance(dataStorePrefManagerProvider.get(), dataStorePrefProvider.get());
  }

  public static GenericPageMaxHeightRowUtilImpl_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<DataStorePref> dataStorePrefProvider) {
    return new GenericPageMaxHeightRowUtilImpl_Factory(dataStorePrefManagerProvider, dataStorePrefProvider);
  }

  // Static entry point for callers that already hold both dependencies, bypassing the providers.
  public static GenericPageMaxHeightRowUtilImpl newInstance(DataStorePrefManager dataStorePrefManager,
      DataStorePref dataStorePref) {
    return new GenericPageMaxHeightRowUtilImpl(dataStorePrefManager, dataStorePref);
  }
}
