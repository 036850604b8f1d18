/*
 * Dagger factory that builds a MaxHeightRowUtilImpl from a DataStorePref taken from an injected
 * provider. create wraps a provider into a factory, get resolves it, and newInstance performs the
 * constructor call that both paths share.
 */
package com.eldalix.app.nativesearch.util;

import com.eldalix.app.storage.datastore.DataStorePref;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded here only as metadata; this factory does not cache, so each get
 * builds a fresh object.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MaxHeightRowUtilImpl_Factory implements Factory<MaxHeightRowUtilImpl> {
  private final Provider<DataStorePref> dataStorePrefProvider;

  public MaxHeightRowUtilImpl_Factory(Provider<DataStorePref> dataStorePrefProvider) {
    this.dataStorePrefProvider = dataStorePrefProvider;
  }

  @Override
  public MaxHeightRowUtilImpl get() {
    // The provider is asked again on every call, so the DataStorePref passed in is whatever the
    // provider supplies at that moment.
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
