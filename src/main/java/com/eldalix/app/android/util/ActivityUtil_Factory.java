/*
 * Lets Dagger build ActivityUtil: create returns one shared factory, and get delegates to
 * newInstance, which calls the no-argument constructor.
 */
package com.eldalix.app.android.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@SuppressWarnings("unchecked")
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ActivityUtil_Factory implements Factory<ActivityUtil> {
  @Override
  public ActivityUtil get() {
    return newInstance();
  }

  public static ActivityUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivityUtil newInstance() {
    return new ActivityUtil();
  }

  /**
   * The JVM loads this holder only when create first reads INSTANCE, so the shared factory is made
   * lazily and only once.
   */
  private static final class InstanceHolder {
    static final ActivityUtil_Factory INSTANCE = new ActivityUtil_Factory();
  }
}
