/*
 * Supplies the boolean entry for DmcWalletCardsViewModel in the Hilt view model key set named by
 * the qualifier. get() boxes what provide() returns, and provide() delegates to
 * KeyModule.provide().
 */
package com.eldalix.app.dmc.presentation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class DmcWalletCardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DmcWalletCardsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DmcWalletCardsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, when this holder class is first initialized on the first create(). JVM
   * class initialization keeps that single even across threads.
   */
  private static final class InstanceHolder {
    static final DmcWalletCardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DmcWalletCardsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
