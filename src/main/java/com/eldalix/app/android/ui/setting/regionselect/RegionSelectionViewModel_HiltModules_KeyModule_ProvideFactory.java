/*
 * Supplies the Boolean that marks RegionSelectionViewModel in the set qualified by
 * HiltViewModelMap.KeySet. get() boxes the result of provide(), which only forwards to
 * RegionSelectionViewModel_HiltModules.KeyModule.provide(). The factory holds no state, so
 * create() always returns one shared instance. The nested holder class builds that instance the
 * first time it is touched, and JVM class initialization makes that happen once, even across
 * threads.
 */
package com.eldalix.app.android.ui.setting.regionselect;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata({
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
})
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "cast",
    "RedundantCast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class RegionSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RegionSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RegionSelectionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RegionSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegionSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
