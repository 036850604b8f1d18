/*
 * Supplies the Boolean entry that KeyModule contributes to the view model key set. Both get() and
 * the static provide() forward to KeyModule.provide(), so every call returns true.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productVariant.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ProductVariantComponentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductVariantComponentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductVariantComponentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy singleton holder: the stateless factory is created on the first create() call and shared
   * after that.
   */
  private static final class InstanceHolder {
    static final ProductVariantComponentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductVariantComponentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
