/*
 * Provides the String key that registers CriteoVideoViewModel in Hilt's view model key set; get()
 * and the static provide() both return the value from
 * CriteoVideoViewModel_HiltModules.KeyModule.provide(), and create() hands out one shared factory
 * instance.
 */
package com.eldalix.app.sdui.presentation.component.criteovideo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CriteoVideoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CriteoVideoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null key makes checkNotNullFromProvides throw instead of passing null into the graph.
    return Preconditions.checkNotNullFromProvides(CriteoVideoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CriteoVideoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CriteoVideoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
