/*
 * Supplies DateTimeProvider instances to the dependency graph. create() returns one shared
 * factory, and each get() builds a new provider because no scope is declared.
 */
package com.eldalix.app.geofence.domain.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DateTimeProvider_Factory implements Factory<DateTimeProvider> {
  @Override
  public DateTimeProvider get() {
    return newInstance();
  }

  public static DateTimeProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DateTimeProvider newInstance() {
    return new DateTimeProvider();
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE once, thread-safely, when create() first touches
   * this class.
   */
  private static final class InstanceHolder {
    static final DateTimeProvider_Factory INSTANCE = new DateTimeProvider_Factory();
  }
}
