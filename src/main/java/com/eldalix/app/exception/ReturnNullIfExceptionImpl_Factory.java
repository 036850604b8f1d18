/*
 * Dagger factory for ReturnNullIfExceptionImpl, which takes no dependencies. create() hands back
 * one shared factory held in a nested holder class, while get() and newInstance() build a new
 * implementation on each call.
 */
package com.eldalix.app.exception;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReturnNullIfExceptionImpl_Factory implements Factory<ReturnNullIfExceptionImpl> {
  @Override
  public ReturnNullIfExceptionImpl get() {
    return newInstance();
  }

  public static ReturnNullIfExceptionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReturnNullIfExceptionImpl newInstance() {
    return new ReturnNullIfExceptionImpl();
  }

  // The nested class defers creating INSTANCE until create() first touches it.
  private static final class InstanceHolder {
    static final ReturnNullIfExceptionImpl_Factory INSTANCE = new ReturnNullIfExceptionImpl_Factory();
  }
}
