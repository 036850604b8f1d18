/*
 * Dagger factory for UriUtil, which needs no dependencies. create() returns one shared factory
 * object, while get() and newInstance() each construct a new UriUtil on every call.
 */
package com.eldalix.app.util.network;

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
   * The holder class delays creating the shared factory until create() first touches it, and JVM
   * class initialization makes that one-time creation thread-safe.
   */
  private static final class InstanceHolder {
    static final UriUtil_Factory INSTANCE = new UriUtil_Factory();
  }
}
