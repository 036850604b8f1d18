/*
 * Dagger factory for AppVersionProviderImpl: create always hands back the same factory object,
 * while get and newInstance build a new provider on each call and hold no reference to it.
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
public final class AppVersionProviderImpl_Factory implements Factory<AppVersionProviderImpl> {
  @Override
  public AppVersionProviderImpl get() {
    return newInstance();
  }

  public static AppVersionProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppVersionProviderImpl newInstance() {
    return new AppVersionProviderImpl();
  }

  // Initialized only when create first touches it, giving one factory built lazily, with the JVM's
  // class initialization making concurrent first calls see the same object.
  private static final class InstanceHolder {
    static final AppVersionProviderImpl_Factory INSTANCE = new AppVersionProviderImpl_Factory();
  }
}
