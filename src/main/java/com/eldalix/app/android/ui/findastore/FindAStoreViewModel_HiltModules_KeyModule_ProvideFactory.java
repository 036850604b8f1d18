/*
 * Dagger factory for the Boolean that KeyModule.provide returns under the HiltViewModelMap.KeySet
 * qualifier. The factory holds no state, so create hands out one shared instance, built lazily by
 * the holder class on first use; get and the static provide both forward straight to
 * KeyModule.provide.
 */
package com.eldalix.app.android.ui.findastore;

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
public final class FindAStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FindAStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FindAStoreViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FindAStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FindAStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
