/*
 * Dagger factory that exposes the Boolean from
 * ErrorDialogViewModel_HiltModules.KeyModule.provide(), qualified as an entry in the view model
 * key set. It keeps no state, so create() hands back one shared instance, which the nested holder
 * class builds on first use.
 */
package com.eldalix.app.android.ui.error;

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
public final class ErrorDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ErrorDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ErrorDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ErrorDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ErrorDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
