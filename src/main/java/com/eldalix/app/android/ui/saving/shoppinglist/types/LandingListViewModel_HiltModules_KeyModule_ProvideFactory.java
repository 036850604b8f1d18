/*
 * Supplies the Boolean that the key module provides under the view model key set qualifier, taking
 * the value from LandingListViewModel_HiltModules.KeyModule.provide.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.types;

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
public final class LandingListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of provide.
    return provide();
  }

  public static LandingListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the one shared instance, created by the holder class the first time it is
    // accessed.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LandingListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LandingListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LandingListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
