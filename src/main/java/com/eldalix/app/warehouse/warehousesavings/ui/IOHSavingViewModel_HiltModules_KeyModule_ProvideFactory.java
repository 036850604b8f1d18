/*
 * Dagger factory for KeyModule.provide(), the boolean entry that puts IOHSavingViewModel's key in
 * Hilt's key set. It has no inputs, so one shared instance serves every caller.
 */
package com.eldalix.app.warehouse.warehousesavings.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class IOHSavingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IOHSavingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class creates the single instance lazily on first access, and the JVM's
    // class initialization makes that creation happen only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module so the module's method stays the one source of the value.
    return IOHSavingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final IOHSavingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IOHSavingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
