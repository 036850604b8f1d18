/*
 * Dagger factory for BuildConfigProviderImpl: create returns a single shared factory, and both get
 * and newInstance construct a new BuildConfigProviderImpl every time they are called, with no
 * instance kept here.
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
public final class BuildConfigProviderImpl_Factory implements Factory<BuildConfigProviderImpl> {
  @Override
  public BuildConfigProviderImpl get() {
    return newInstance();
  }

  public static BuildConfigProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildConfigProviderImpl newInstance() {
    return new BuildConfigProviderImpl();
  }

  // The nested holder defers building the shared factory until create first runs, and the JVM's
  // class initialization guarantees only one is built even under concurrent calls.
  private static final class InstanceHolder {
    static final BuildConfigProviderImpl_Factory INSTANCE = new BuildConfigProviderImpl_Factory();
  }
}
