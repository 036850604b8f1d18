/*
 * Stateless Dagger factory for KeyModule's Boolean key-set entry. get() delegates to the module's
 * provide(), which always returns true, so create() hands out one shared instance.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PasskeyCompletionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PasskeyCompletionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PasskeyCompletionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays creating the shared instance until create() first runs.
     */
    static final PasskeyCompletionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasskeyCompletionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
