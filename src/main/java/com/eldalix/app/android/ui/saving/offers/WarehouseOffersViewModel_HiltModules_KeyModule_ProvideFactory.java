/*
 * Supplies the Boolean that KeyModule.provide() returns, qualified as Hilt's view model key set
 * entry. create hands back one shared instance from the nested holder.
 */
package com.eldalix.app.android.ui.saving.offers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class WarehouseOffersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WarehouseOffersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WarehouseOffersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on first access, so the shared instance is created lazily and
   * only once.
   */
  private static final class InstanceHolder {
    static final WarehouseOffersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WarehouseOffersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
