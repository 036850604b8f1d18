/*
 * Dagger factory for the Boolean that KeyModule.provide adds under the HiltViewModelMap.KeySet
 * qualifier, and the value is true in every case.
 */
package com.eldalix.app.productdetaillanding.presentation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ProductAddToCartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * The factory has no state, so every caller gets the one shared instance from InstanceHolder.
   */
  public static ProductAddToCartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates straight to KeyModule.provide, so get and direct static callers yield the same
   * value.
   */
  public static boolean provide() {
    return ProductAddToCartViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ProductAddToCartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductAddToCartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
