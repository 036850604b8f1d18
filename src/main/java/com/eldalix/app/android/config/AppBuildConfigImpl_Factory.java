/*
 * Dagger factory for AppBuildConfigImpl: create returns one shared factory, and get or newInstance
 * construct a new instance on every call, keeping none itself.
 */
package com.eldalix.app.android.config;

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
    "KotlinInternalInJava",
    "cast"
})
public final class AppBuildConfigImpl_Factory implements Factory<AppBuildConfigImpl> {
  @Override
  public AppBuildConfigImpl get() {
    return newInstance();
  }

  public static AppBuildConfigImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppBuildConfigImpl newInstance() {
    return new AppBuildConfigImpl();
  }

  // Loaded on the first create call, so the shared factory is built lazily and once, with JVM
  // class initialization covering concurrent first calls.
  private static final class InstanceHolder {
    static final AppBuildConfigImpl_Factory INSTANCE = new AppBuildConfigImpl_Factory();
  }
}
