/*
 * Dagger factory for SortItemProviderImpl, which needs no dependencies. create() returns one
 * shared factory held in InstanceHolder, which the JVM initialises only on first use, so no
 * locking is needed. get() still constructs a new SortItemProviderImpl on each call, leaving any
 * singleton caching to the component.
 */
package com.eldalix.app.productlisting.data;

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

  private static final class InstanceHolder {
    static final SortItemProviderImpl_Factory INSTANCE = new SortItemProviderImpl_Factory();
  }
}
