/*
 * Supplies the boolean that places NativeSearchViewModel in the view model key set. Every get call
 * delegates to KeyModule.provide, and nothing is cached.
 */
package com.eldalix.app.nativesearch.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class NativeSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance, which the holder class creates on first use. Sharing it works
   * because the factory carries no state.
   */
  public static NativeSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NativeSearchViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NativeSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NativeSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
