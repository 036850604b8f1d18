/*
 * Dagger factory that builds CategoryLandingMaxHeightRowUtilImpl from a DataStorePref reached
 * through a provider. The factory holds no instance itself, and the singleton scope recorded in
 * the metadata is applied by the component that wraps it.
 */
package com.eldalix.app.nativecategorylanding.util;

import com.eldalix.app.storage.datastore.DataStorePref;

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
    "KotlinInternalInJava"
})
public final class CategoryLandingMaxHeightRowUtilImpl_Factory implements Factory<CategoryLandingMaxHeightRowUtilImpl> {
  private final Provider<DataStorePref> dataStorePrefProvider;

  public CategoryLandingMaxHeightRowUtilImpl_Factory(Provider<DataStorePref> dataStorePrefProvider) {
    this.dataStorePrefProvider = dataStorePrefProvider;
  }

  @Override
  public CategoryLandingMaxHeightRowUtilImpl get() {
    // The DataStorePref is resolved here at each call, so asking this factory directly yields a
    // new instance every time.
    return newInstance(dataStorePrefProvider.get());
  }

  public static CategoryLandingMaxHeightRowUtilImpl_Factory create(
      Provider<DataStorePref> dataStorePrefProvider) {
    return new CategoryLandingMaxHeightRowUtilImpl_Factory(dataStorePrefProvider);
  }

  // Static path for callers that already hold the DataStorePref and can skip the provider.
  public static CategoryLandingMaxHeightRowUtilImpl newInstance(DataStorePref dataStorePref) {
    return new CategoryLandingMaxHeightRowUtilImpl(dataStorePref);
  }
}
