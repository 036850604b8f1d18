/*
 * Stateless Dagger factory whose Boolean result is tagged for the Hilt view model key set. get()
 * boxes whatever SplashPageViewModel_HiltModules.KeyModule.provide returns.
 */
package com.eldalix.app.android.transformation.splash.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SplashPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SplashPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SplashPageViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, on the first call to create(), so every caller
   * shares one factory without explicit locking.
   */
  private static final class InstanceHolder {
    static final SplashPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SplashPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
