/*
 * Builds CsHomeAppViewNameProviderImpl through its no-argument constructor. create returns one
 * shared factory from a holder class, while get and newInstance return a new object on every call
 * because no scope is declared.
 */
package com.eldalix.app.sdui.contentstack;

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
    "KotlinInternalInJava",
    "cast"
})
public final class CsHomeAppViewNameProviderImpl_Factory implements Factory<CsHomeAppViewNameProviderImpl> {
  @Override
  public CsHomeAppViewNameProviderImpl get() {
    return newInstance();
  }

  public static CsHomeAppViewNameProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CsHomeAppViewNameProviderImpl newInstance() {
    return new CsHomeAppViewNameProviderImpl();
  }

  // Loaded only when create first runs, which gives lazy, thread-safe creation of the single
  // factory without locking.
  private static final class InstanceHolder {
    private static final CsHomeAppViewNameProviderImpl_Factory INSTANCE = new CsHomeAppViewNameProviderImpl_Factory();
  }
}
