/*
 * Dagger factory for DebugMenuButtonControllerImpl, which has no dependencies. create() returns
 * one shared factory, and get() and newInstance() each build a new controller through the
 * no-argument constructor.
 */
package com.eldalix.app.android.config.debugMenu;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DebugMenuButtonControllerImpl_Factory implements Factory<DebugMenuButtonControllerImpl> {
  @Override
  public DebugMenuButtonControllerImpl get() {
    return newInstance();
  }

  public static DebugMenuButtonControllerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DebugMenuButtonControllerImpl newInstance() {
    return new DebugMenuButtonControllerImpl();
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays building the shared factory until create() first touches it. JVM
     * class initialization then guarantees that this happens only once.
     */
    static final DebugMenuButtonControllerImpl_Factory INSTANCE = new DebugMenuButtonControllerImpl_Factory();
  }
}
