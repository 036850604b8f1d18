/*
 * Supplies the key-set entry for FsaViewModel. get and provide delegate to KeyModule.provide,
 * which returns true. create hands back one shared instance held in a nested class and built on
 * first use.
 */
package com.eldalix.app.sdui.presentation.component.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class FsaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FsaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FsaViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FsaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FsaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
