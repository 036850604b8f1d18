/*
 * Supplies the boolean that NativeSplashPageViewModel_HiltModules.KeyModule provides, bound under
 * the HiltViewModelMap.KeySet qualifier. create returns one shared, stateless instance from the
 * lazily loaded holder; get boxes the result of provide, which calls the module again on every
 * use.
 */
package com.eldalix.app.splash.presentation.ui;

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
public final class NativeSplashPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NativeSplashPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Returns a primitive boolean; get autoboxes it to satisfy Factory<Boolean>.
  public static boolean provide() {
    return NativeSplashPageViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NativeSplashPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NativeSplashPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
