/*
 * Supplies, as a Dagger Factory, the String key that
 * SyncConfigAndContentViewModel_HiltModules.KeyModule.provide() returns, sharing one factory
 * instance held in a nested holder class.
 */
package com.eldalix.app.android.ui.main;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyncConfigAndContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SyncConfigAndContentViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide() returns null, because this binding is not
    // declared nullable.
    return Preconditions.checkNotNullFromProvides(SyncConfigAndContentViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: the JVM creates INSTANCE on the first call to create(), and class initialization
  // makes that creation thread-safe.
  private static final class InstanceHolder {
    private static final SyncConfigAndContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SyncConfigAndContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
