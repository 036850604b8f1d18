/*
 * Provides the KeySet boolean that lists ReviewRegionViewModel among Hilt's ViewModels by
 * delegating to KeyModule.provide; get() boxes that result.
 */
package com.eldalix.app.android.ui.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ReviewRegionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReviewRegionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReviewRegionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Created lazily on the first create() call; JVM class initialization ensures one shared
   * factory, so repeated create() calls return the same object.
   */
  private static final class InstanceHolder {
    static final ReviewRegionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewRegionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
