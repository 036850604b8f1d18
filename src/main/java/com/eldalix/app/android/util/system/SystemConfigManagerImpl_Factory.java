/*
 * Supplies SystemConfigManagerImpl objects to Dagger by calling the no-argument constructor;
 * create() hands back one shared factory instead of building a new one.
 */
package com.eldalix.app.android.util.system;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemConfigManagerImpl_Factory implements Factory<SystemConfigManagerImpl> {
  @Override
  public SystemConfigManagerImpl get() {
    // Builds a new object on every call, and each one also replaces
    // SystemConfigManagerImpl.instance, since the constructor stores itself there.
    return newInstance();
  }

  public static SystemConfigManagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SystemConfigManagerImpl newInstance() {
    return new SystemConfigManagerImpl();
  }

  // The JVM initializes this holder on the first create() call only, so the single factory is
  // built lazily and once, even across threads.
  private static final class InstanceHolder {
    static final SystemConfigManagerImpl_Factory INSTANCE = new SystemConfigManagerImpl_Factory();
  }
}
