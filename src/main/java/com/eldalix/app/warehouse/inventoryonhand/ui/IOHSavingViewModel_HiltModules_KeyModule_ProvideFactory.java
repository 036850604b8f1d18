/*
 * Exposes the String key under which IOHSavingViewModel is entered in Hilt's view model key set,
 * read from IOHSavingViewModel_HiltModules.KeyModule.provide(). The factory holds no state, so
 * create hands back one shared instance.
 */
package com.eldalix.app.warehouse.inventoryonhand.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class IOHSavingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IOHSavingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads lazily on first use, so the shared instance is created only once and
    // only when it is first needed.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of passing on a null if the key module returns null.
    return Preconditions.checkNotNullFromProvides(IOHSavingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final IOHSavingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IOHSavingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
