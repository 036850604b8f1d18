/*
 * Dagger factory for UriUtil, a type built with no arguments; create() always hands back the same
 * factory, while get() builds a new UriUtil each time.
 */
package com.eldalix.app.android.util;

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

  // The nested holder delays creating the shared factory until create() first touches it.
  private static final class InstanceHolder {
    private static final UriUtil_Factory INSTANCE = new UriUtil_Factory();
  }
}
