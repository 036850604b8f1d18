/*
 * Builds ProductDetailLandingMaxHeightRowUtilImpl objects for Dagger from a single DataStorePref
 * provider. get() reads that provider once and passes the value through newInstance to the
 * constructor, and create is a static way to build the factory itself. The Singleton scope is only
 * recorded as metadata, so each get() here makes a new utility.
 */
package com.eldalix.app.productdetaillanding.util;

import com.eldalix.app.storage.datastore.DataStorePref;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProductDetailLandingMaxHeightRowUtilImpl_Factory implements Factory<ProductDetailLandingMaxHeightRowUtilImpl> {
  private final Provider<DataStorePref> dataStorePrefProvider;

  public ProductDetailLandingMaxHeightRowUtilImpl_Factory(
      Provider<DataStorePref> dataStorePrefProvider) {
    this.dataStorePrefProvider = dataStorePrefProvider;
  }

  @Override
  public ProductDetailLandingMaxHeightRowUtilImpl get() {
    return newInstance(dataStorePrefProvider.get());
  }

  public static ProductDetailLandingMaxHeightRowUtilImpl_Factory create(
      Provider<DataStorePref> dataStorePrefProvider) {
    return new ProductDetailLandingMaxHeightRowUtilImpl_Factory(dataStorePrefProvider);
  }

  public static ProductDetailLandingMaxHeightRowUtilImpl newInstance(
      DataStorePref dataStorePref) {
    return new ProductDetailLandingMaxHeightRowUtilImpl(dataStorePref);
  }
}
