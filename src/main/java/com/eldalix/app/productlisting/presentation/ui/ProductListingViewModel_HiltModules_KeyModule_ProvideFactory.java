/*
 * Supplies the Boolean returned by KeyModule.provide() as a Factory under the
 * HiltViewModelMap.KeySet qualifier; get() boxes that primitive, and create() always hands out one
 * shared instance.
 */
package com.eldalix.app.productlisting.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProductListingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // The nested holder class is initialised on first access, so the single instance is created
  // lazily and without explicit locking, under Java's class initialisation rules.
  public static ProductListingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductListingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ProductListingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductListingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
