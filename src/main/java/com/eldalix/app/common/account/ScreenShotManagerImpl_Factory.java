/*
 * Supplies ScreenShotManagerImpl to Dagger. With no dependencies, create returns one shared
 * factory object, while get itself builds a new manager on every call.
 */
package com.eldalix.app.common.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ScreenShotManagerImpl_Factory implements Factory<ScreenShotManagerImpl> {
  @Override
  public ScreenShotManagerImpl get() {
    return newInstance();
  }

  public static ScreenShotManagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenShotManagerImpl newInstance() {
    return new ScreenShotManagerImpl();
  }

  /**
   * Holder class creates the shared factory lazily on first access to INSTANCE, through JVM class
   * initialization.
   */
  private static final class InstanceHolder {
    static final ScreenShotManagerImpl_Factory INSTANCE = new ScreenShotManagerImpl_Factory();
  }
}
