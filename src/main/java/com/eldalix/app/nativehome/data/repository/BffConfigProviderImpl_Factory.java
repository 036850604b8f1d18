/*
 * Dagger factory for BffConfigProviderImpl. create() hands out one shared factory held in
 * InstanceHolder, while get() and newInstance() build a new BffConfigProviderImpl on each call,
 * since no scope is recorded.
 */
package com.eldalix.app.nativehome.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BffConfigProviderImpl_Factory implements Factory<BffConfigProviderImpl> {
  @Override
  public BffConfigProviderImpl get() {
    return newInstance();
  }

  public static BffConfigProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BffConfigProviderImpl newInstance() {
    return new BffConfigProviderImpl();
  }

  /**
   * The holder class delays building the shared factory until create() first touches it, relying
   * on JVM class initialisation.
   */
  private static final class InstanceHolder {
    static final BffConfigProviderImpl_Factory INSTANCE = new BffConfigProviderImpl_Factory();
  }
}
