/*
 * Dagger factory for StringBuilderFactoryImpl; it has no dependencies, so one stateless factory
 * object is shared.
 */
package com.eldalix.app.sdui.contentstack.analytics;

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
    // Builds a new StringBuilderFactoryImpl on each call; the Singleton scope is applied by the
    // component.
    return newInstance();
  }

  public static StringBuilderFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StringBuilderFactoryImpl newInstance() {
    return new StringBuilderFactoryImpl();
  }

  /**
   * The holder class loads on the first create call, so class initialization makes the shared
   * factory lazily and thread-safely.
   */
  private static final class InstanceHolder {
    static final StringBuilderFactoryImpl_Factory INSTANCE = new StringBuilderFactoryImpl_Factory();
  }
}
