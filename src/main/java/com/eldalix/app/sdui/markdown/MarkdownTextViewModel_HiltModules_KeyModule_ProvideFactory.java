/*
 * Dagger factory for KeyModule's provide binding. The instance get, the static provide and the
 * singleton handed out by create all end in KeyModule.provide, which returns true.
 */
package com.eldalix.app.sdui.markdown;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MarkdownTextViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MarkdownTextViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MarkdownTextViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created when create first touches this class, and JVM class
   * initialisation ensures it is created only once.
   */
  private static final class InstanceHolder {
    static final MarkdownTextViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MarkdownTextViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
