/*
 * Supplies OnRefreshResetObserverFactoryImpl, which takes no dependencies, so this factory holds
 * no state. create returns one shared factory to every caller, while get and newInstance still
 * construct a new implementation on each call.
 */
package com.eldalix.app.auth.config;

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
    "cast",
    "deprecation"
})
public final class OnRefreshResetObserverFactoryImpl_Factory implements Factory<OnRefreshResetObserverFactoryImpl> {
  @Override
  public OnRefreshResetObserverFactoryImpl get() {
    return newInstance();
  }

  public static OnRefreshResetObserverFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnRefreshResetObserverFactoryImpl newInstance() {
    return new OnRefreshResetObserverFactoryImpl();
  }

  // INSTANCE is created when this nested class is first initialized, on the first create call. JVM
  // class initialization makes that creation happen exactly once.
  private static final class InstanceHolder {
    static final OnRefreshResetObserverFactoryImpl_Factory INSTANCE = new OnRefreshResetObserverFactoryImpl_Factory();
  }
}
