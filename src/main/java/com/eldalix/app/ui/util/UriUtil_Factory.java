/*
 * Supplies UriUtil objects through Dagger's Factory interface: create() returns one shared
 * factory, and get() builds a new UriUtil through newInstance() on every call.
 */
package com.eldalix.app.ui.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UriUtil_Factory implements Factory<UriUtil> {
  @Override
  public UriUtil get() {
    return newInstance();
  }

  public static UriUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UriUtil newInstance() {
    return new UriUtil();
  }

  /**
   * The JVM initializes this holder on first access, so the shared factory is built lazily and
   * only once.
   */
  private static final class InstanceHolder {
    private static final UriUtil_Factory INSTANCE = new UriUtil_Factory();
  }
}
