/*
 * Supplies the Boolean key-set entry from KeyModule. get() and the static provide() both forward
 * to KeyModule.provide(), so each call returns true.
 */
package com.eldalix.app.sdui.presentation.component.productsavetolist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ProductSaveToListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductSaveToListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductSaveToListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy singleton holder: the stateless factory is built on the first create() call and reused
   * after that.
   */
  private static final class InstanceHolder {
    static final ProductSaveToListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductSaveToListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
