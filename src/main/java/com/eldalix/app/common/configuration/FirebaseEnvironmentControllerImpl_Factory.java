/*
 * Dagger factory for FirebaseEnvironmentControllerImpl, which has no dependencies. create() always
 * returns one shared factory, but each get() builds a new object, so Singleton reuse comes from
 * the component holding this factory.
 */
package com.eldalix.app.common.configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FirebaseEnvironmentControllerImpl_Factory implements Factory<FirebaseEnvironmentControllerImpl> {
  @Override
  public FirebaseEnvironmentControllerImpl get() {
    return newInstance();
  }

  public static FirebaseEnvironmentControllerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseEnvironmentControllerImpl newInstance() {
    return new FirebaseEnvironmentControllerImpl();
  }

  /**
   * The JVM initializes this holder class once, on the first create() call, so the shared factory
   * is made lazily and only once.
   */
  private static final class InstanceHolder {
    static final FirebaseEnvironmentControllerImpl_Factory INSTANCE = new FirebaseEnvironmentControllerImpl_Factory();
  }
}
