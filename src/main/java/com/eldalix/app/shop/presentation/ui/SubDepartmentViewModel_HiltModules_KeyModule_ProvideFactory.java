/*
 * Supplies, as a Factory<Boolean>, the value returned by
 * SubDepartmentViewModel_HiltModules.KeyModule.provide(), under the HiltViewModelMap.KeySet
 * qualifier, and create() always returns one shared instance.
 */
package com.eldalix.app.shop.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SubDepartmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubDepartmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubDepartmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating INSTANCE until create() first touches it, and class
   * initialization creates it only once, even across threads.
   */
  private static final class InstanceHolder {
    static final SubDepartmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubDepartmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
