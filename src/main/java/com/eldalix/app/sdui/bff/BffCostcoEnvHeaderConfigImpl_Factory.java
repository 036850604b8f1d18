/*
 * Dagger factory for the env header config implementation, which needs no dependencies. create
 * always returns one shared factory held in InstanceHolder, while get() builds a new object on
 * each call.
 */
package com.eldalix.app.sdui.bff;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata means the binding is unscoped, matching get() returning a fresh object
 * every time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BffCostcoEnvHeaderConfigImpl_Factory implements Factory<BffCostcoEnvHeaderConfigImpl> {
  @Override
  public BffCostcoEnvHeaderConfigImpl get() {
    return newInstance();
  }

  public static BffCostcoEnvHeaderConfigImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BffCostcoEnvHeaderConfigImpl newInstance() {
    return new BffCostcoEnvHeaderConfigImpl();
  }

  // The holder class is initialized only on first access to INSTANCE, so the shared factory is
  // created lazily and once through JVM class initialization.
  private static final class InstanceHolder {
    private static final BffCostcoEnvHeaderConfigImpl_Factory INSTANCE = new BffCostcoEnvHeaderConfigImpl_Factory();
  }
}
