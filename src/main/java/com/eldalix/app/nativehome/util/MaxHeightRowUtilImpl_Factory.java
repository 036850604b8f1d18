/*
 * Dagger factory that builds MaxHeightRowUtilImpl from a DataStorePref supplied by a provider.
 * create wraps a provider in a new factory, and get pulls a DataStorePref and hands it to
 * newInstance, which calls the constructor.
 */
package com.eldalix.app.nativehome.util;

import com.eldalix.app.storage.datastore.DataStorePref;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MaxHeightRowUtilImpl_Factory implements Factory<MaxHeightRowUtilImpl> {
  private final Provider<DataStorePref> dataStorePrefProvider;

  public MaxHeightRowUtilImpl_Factory(Provider<DataStorePref> dataStorePrefProvider) {
    this.dataStorePrefProvider = dataStorePrefProvider;
  }

  @Override
  public MaxHeightRowUtilImpl get() {
    // The provider is asked on every call and no instance is kept here, so any singleton reuse has
    // to come from the component that owns this factory.
    return newInstance(dataStorePrefProvider.get());
  }

  public static MaxHeightRowUtilImpl_Factory create(
      Provider<DataStorePref> dataStorePrefProvider) {
    return new MaxHeightRowUtilImpl_Factory(dataStorePrefProvider);
  }

  public static MaxHeightRowUtilImpl newInstance(DataStorePref dataStorePref) {
    return new MaxHeightRowUtilImpl(dataStorePref);
  }
}
