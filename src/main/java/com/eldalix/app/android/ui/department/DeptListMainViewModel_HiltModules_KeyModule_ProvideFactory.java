/*
 * Supplies the String key that the view-model key-set qualifier marks for DeptListMainViewModel,
 * taken from KeyModule.provide. The factory has no state, so create always returns the single
 * instance from the nested holder class, which the JVM builds on first use.
 */
package com.eldalix.app.android.ui.department;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeptListMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeptListMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // checkNotNullFromProvides throws if KeyModule.provide returns null, so this method never
  // returns null.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeptListMainViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DeptListMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeptListMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
