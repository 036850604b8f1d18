/*
 * Dagger factory for SortItemProviderImpl, which takes no dependencies. create returns one shared
 * factory kept in a holder class, while get and newInstance build a new SortItemProviderImpl on
 * each call, leaving singleton scoping to the component that uses the factory.
 */
package com.eldalix.app.nativesearch.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SortItemProviderImpl_Factory implements Factory<SortItemProviderImpl> {
  @Override
  public SortItemProviderImpl get() {
    return newInstance();
  }

  public static SortItemProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SortItemProviderImpl newInstance() {
    return new SortItemProviderImpl();
  }

  /**
   * The holder class is initialized only on first use of create, so the shared factory is built
   * lazily and once under JVM class initialization rules.
   */
  private static final class InstanceHolder {
    static final SortItemProviderImpl_Factory INSTANCE = new SortItemProviderImpl_Factory();
  }
}
