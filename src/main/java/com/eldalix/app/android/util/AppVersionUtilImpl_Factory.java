/*
 * Creates AppVersionUtilImpl objects for Dagger: create returns one lazily built factory shared by
 * every caller, and get and newInstance each construct through the no-argument constructor.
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
public final class AppVersionUtilImpl_Factory implements Factory<AppVersionUtilImpl> {
  @Override
  public AppVersionUtilImpl get() {
    return newInstance();
  }

  public static AppVersionUtilImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppVersionUtilImpl newInstance() {
    return new AppVersionUtilImpl();
  }

  /**
   * The holder defers building INSTANCE until create first runs, and class initialization makes
   * exactly one factory.
   */
  private static final class InstanceHolder {
    static final AppVersionUtilImpl_Factory INSTANCE = new AppVersionUtilImpl_Factory();
  }
}
