/*
 * Provides the key-set flag that marks VideoControlsViewModel as a Hilt view model. get boxes the
 * result of provide, which comes from KeyModule.provide. create always returns the single instance
 * from the lazily loaded holder class, so no new factory is allocated per request.
 */
package com.eldalix.app.sdui.presentation.component.videoplayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class VideoControlsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VideoControlsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoControlsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final VideoControlsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoControlsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
