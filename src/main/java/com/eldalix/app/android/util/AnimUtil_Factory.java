/*
 * Dagger factory for AnimUtil; its single shared instance comes from create, and get builds
 * objects through newInstance.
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
public final class AnimUtil_Factory implements Factory<AnimUtil> {
  @Override
  public AnimUtil get() {
    // Each call yields a separate AnimUtil, since nothing is cached here.
    return newInstance();
  }

  public static AnimUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnimUtil newInstance() {
    return new AnimUtil();
  }

  private static final class InstanceHolder {
    static final AnimUtil_Factory INSTANCE = new AnimUtil_Factory();
  }
}
