/*
 * Dagger factory for CsHomeAppViewNameProviderImpl, which has no dependencies. create() returns
 * one shared factory, and get() constructs a new stateless implementation on each call.
 */
package com.eldalix.app.contentstack;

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
    // The holder class is initialised on first access, which builds the shared factory once and
    // lazily.
    return InstanceHolder.INSTANCE;
  }

  public static CsHomeAppViewNameProviderImpl newInstance() {
    return new CsHomeAppViewNameProviderImpl();
  }

  private static final class InstanceHolder {
    private static final CsHomeAppViewNameProviderImpl_Factory INSTANCE = new CsHomeAppViewNameProviderImpl_Factory();
  }
}
