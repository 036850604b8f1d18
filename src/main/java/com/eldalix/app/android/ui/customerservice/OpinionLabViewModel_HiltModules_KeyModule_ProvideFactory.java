/*
 * Supplies the boolean from OpinionLabViewModel_HiltModules.KeyModule.provide(), qualified for
 * Hilt's view-model key set. create() returns one shared instance, and get() boxes the same value
 * provide() returns.
 */
package com.eldalix.app.android.ui.customerservice;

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
    "KotlinInternalInJava"
})
public final class OpinionLabViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OpinionLabViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OpinionLabViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class is initialized on first access to INSTANCE, so the shared factory is created
  // lazily and only once.
  private static final class InstanceHolder {
    static final OpinionLabViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OpinionLabViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
