/*
 * Supplies the Boolean for KeyModule's key-set entry. Every path leads to KeyModule.provide(), so
 * the result is always true. The factory has no state, so create() hands back one shared instance.
 */
package com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent.viewmodel;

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
public final class ProductFulfillmentCardComponentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductFulfillmentCardComponentViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The nested holder class is loaded only on first access, so the singleton is created lazily
    // without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductFulfillmentCardComponentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ProductFulfillmentCardComponentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductFulfillmentCardComponentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
