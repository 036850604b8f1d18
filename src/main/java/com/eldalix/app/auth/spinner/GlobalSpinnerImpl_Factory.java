/*
 * Dagger factory for GlobalSpinnerImpl: one stateless factory object is shared through a lazily
 * loaded holder, and each get builds a fresh instance.
 */
package com.eldalix.app.auth.spinner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GlobalSpinnerImpl_Factory implements Factory<GlobalSpinnerImpl> {
  @Override
  public GlobalSpinnerImpl get() {
    return newInstance();
  }

  public static GlobalSpinnerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GlobalSpinnerImpl newInstance() {
    return new GlobalSpinnerImpl();
  }

  /**
   * JVM class initialisation creates INSTANCE once, on the first create call.
   */
  private static final class InstanceHolder {
    static final GlobalSpinnerImpl_Factory INSTANCE = new GlobalSpinnerImpl_Factory();
  }
}
