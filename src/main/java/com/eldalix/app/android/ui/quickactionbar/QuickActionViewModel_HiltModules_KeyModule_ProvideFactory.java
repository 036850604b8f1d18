/*
 * Supplies a Boolean bound under Hilt's view-model key-set qualifier for QuickActionViewModel.
 * get() and provide() both return KeyModule.provide(). The factory holds no state, so create()
 * returns one shared instance instead of allocating.
 */
package com.eldalix.app.android.ui.quickactionbar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuickActionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuickActionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuickActionViewModel_HiltModules.KeyModule.provide();
  }

  // This holder is initialised only when create() first reads INSTANCE, so the JVM builds the
  // single instance lazily and once without explicit locking.
  private static final class InstanceHolder {
    static final QuickActionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuickActionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
