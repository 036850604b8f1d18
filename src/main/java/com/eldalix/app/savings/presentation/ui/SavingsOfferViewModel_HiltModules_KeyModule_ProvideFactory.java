/*
 * Supplies, as a Dagger Factory, the boolean from
 * SavingsOfferViewModel_HiltModules.KeyModule.provide() under Hilt's view-model key-set qualifier.
 * create() returns one shared factory, and every get() calls provide() again without caching the
 * value.
 */
package com.eldalix.app.savings.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SavingsOfferViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SavingsOfferViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SavingsOfferViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built lazily the first time create() touches this holder class, because the JVM initializes
     * a nested class only on its first use.
     */
    static final SavingsOfferViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SavingsOfferViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
