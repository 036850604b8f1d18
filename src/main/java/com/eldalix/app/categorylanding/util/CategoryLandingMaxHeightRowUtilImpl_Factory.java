/*
 * Supplies CategoryLandingMaxHeightRowUtilImpl to Dagger from a DataStorePrefManager provider and
 * a DataStorePref provider. Both providers are stored at construction and resolved only inside
 * get, which passes the two results to the implementation's constructor through newInstance. No
 * caching happens here despite the Singleton scope metadata, so each get call yields a new object.
 */
package com.eldalix.app.categorylanding.util;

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
public final class CategoryLandingMaxHeightRowUtilImpl_Factory implements Factory<CategoryLandingMaxHeightRowUtilImpl> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  public CategoryLandingMaxHeightRowUtilImpl_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<DataStorePref> dataStorePrefProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
  }

  @Override
  public CategoryLandingMaxHeightRowUtilImpl get() {
    // Manager first, then pref, matching the constructor's parameter order; the types differ, so
    // swapping them would not compile.
    return newInstance(dataStorePrefManagerProvider.get(), dataStorePrefProvider.get());
  }

  public static CategoryLandingMaxHeightRowUtilImpl_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<DataStorePref> dataStorePrefProvider) {
    return new CategoryLandingMaxHeightRowUtilImpl_Factory(dataStorePrefManagerProvider, dataStorePrefProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static CategoryLandingMaxHeightRowUtilImpl newInstance(
      DataStorePrefManager dataStorePrefManager, DataStorePref dataStorePref) {
    return new CategoryLandingMaxHeightRowUtilImpl(dataStorePrefManager, dataStorePref);
  }
}
