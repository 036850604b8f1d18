package com.eldalix.app.account.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * get() never caches; it builds a new DorroTroFidoRegUiImpl on every call. Single-instance behaviour
 * comes from the Singleton scope recorded above.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DorroTroFidoRegUiImpl_Factory implements Factory<DorroTroFidoRegUiImpl> {
  @Override
  public DorroTroFidoRegUiImpl get() {
    return newInstance();
  }

  public static DorroTroFidoRegUiImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DorroTroFidoRegUiImpl newInstance() {
    return new DorroTroFidoRegUiImpl();
  }

  // The holder class delays creating the shared factory until create() first runs. Class
  // initialization makes that creation thread-safe.
  private static final class InstanceHolder {
    static final DorroTroFidoRegUiImpl_Factory INSTANCE = new DorroTroFidoRegUiImpl_Factory();
  }
}
