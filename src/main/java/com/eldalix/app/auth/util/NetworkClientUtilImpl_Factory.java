/*
 * Dependency-free Dagger factory for NetworkClientUtilImpl; create returns one shared factory from
 * a lazy holder, and get builds a new instance each time.
 */
package com.eldalix.app.auth.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkClientUtilImpl_Factory implements Factory<NetworkClientUtilImpl> {
  @Override
  public NetworkClientUtilImpl get() {
    return newInstance();
  }

  public static NetworkClientUtilImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkClientUtilImpl newInstance() {
    return new NetworkClientUtilImpl();
  }

  /**
   * Class initialisation runs once, on first access to INSTANCE, and creates the factory.
   */
  private static final class InstanceHolder {
    static final NetworkClientUtilImpl_Factory INSTANCE = new NetworkClientUtilImpl_Factory();
  }
}
