/*
 * Creates ConsoleLoggerImpl objects, which need no dependencies, through a single lazily
 * initialised factory instance.
 */
package com.eldalix.app.common.logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton is only recorded here. get() builds a new logger on each call, so there is one
 * instance only if the component caches this factory's result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConsoleLoggerImpl_Factory implements Factory<ConsoleLoggerImpl> {
  @Override
  public ConsoleLoggerImpl get() {
    return newInstance();
  }

  public static ConsoleLoggerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConsoleLoggerImpl newInstance() {
    return new ConsoleLoggerImpl();
  }

  private static final class InstanceHolder {
    static final ConsoleLoggerImpl_Factory INSTANCE = new ConsoleLoggerImpl_Factory();
  }
}
