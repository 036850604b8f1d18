/*
 * Supplies SafeRecursionImpl objects to Dagger, building a new one on each get call.
 */
package com.eldalix.app.common.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings("unchecked")
public final class SafeRecursionImpl_Factory<T> implements Factory<SafeRecursionImpl<T>> {
  @Override
  public SafeRecursionImpl<T> get() {
    return newInstance();
  }

  public static <T> SafeRecursionImpl_Factory<T> create() {
    return InstanceHolder.INSTANCE;
  }

  public static <T> SafeRecursionImpl<T> newInstance() {
    return new SafeRecursionImpl<T>();
  }

  /**
   * Lazily creates one raw-typed factory shared by every type argument. create can return it for
   * any T because the factory holds no state tied to T.
   */
  private static final class InstanceHolder {
    @SuppressWarnings("rawtypes")
    private static final SafeRecursionImpl_Factory INSTANCE = new SafeRecursionImpl_Factory();
  }
}
