/*
 * Provides the Boolean bound under the Hilt view-model key set for BaseUrlViewModel. get() boxes
 * the result of provide(), which forwards to BaseUrlViewModel_HiltModules.KeyModule.provide().
 * create() returns one shared factory kept in a nested holder class, so the instance is built the
 * first time create() touches InstanceHolder and is reused afterwards.
 */
package com.eldalix.app.android.ui.setting.baseurl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata()
@QualifierMetadata(value = {"dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"})
@DaggerGenerated()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseUrlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BaseUrlViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BaseUrlViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BaseUrlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseUrlViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
