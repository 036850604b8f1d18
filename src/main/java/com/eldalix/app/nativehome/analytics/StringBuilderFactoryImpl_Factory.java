/*
 * Supplies StringBuilderFactoryImpl objects, which need no dependencies; get() builds a fresh one
 * on every call through newInstance.
 */
package com.eldalix.app.nativehome.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StringBuilderFactoryImpl_Factory implements Factory<StringBuilderFactoryImpl> {
  @Override
  public StringBuilderFactoryImpl get() {
    return newInstance();
  }

  public static StringBuilderFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StringBuilderFactoryImpl newInstance() {
    return new StringBuilderFactoryImpl();
  }

  /**
   * The holder class is initialized only when create() first reads INSTANCE, and Java class
   * initialization runs once, so every create() call returns the same factory object.
   */
  private static final class InstanceHolder {
    private static final StringBuilderFactoryImpl_Factory INSTANCE = new StringBuilderFactoryImpl_Factory();
  }
}
