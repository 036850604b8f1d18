/*
 * Stateless factory that exposes KeyModule's boolean entry to Dagger: get() and the static
 * provide() both forward to KeyModule.provide(), and create() returns one lazily built shared
 * instance. The KeySet qualifier marks the value as a view-model key-set entry rather than an
 * ordinary Boolean.
 */
package com.eldalix.app.genericscaffold.presentation.viewmodel;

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
public final class GenericPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to satisfy Factory<Boolean>.
    return provide();
  }

  public static GenericPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GenericPageViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final GenericPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GenericPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
