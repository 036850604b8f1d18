/*
 * Dagger factory for OIDCSessionManagerImpl, which has no dependencies, so one shared factory
 * instance serves every create() call.
 */
package com.eldalix.app.auth.session;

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
    "KotlinInternalInJava"
})
public final class OIDCSessionManagerImpl_Factory implements Factory<OIDCSessionManagerImpl> {
  @Override
  public OIDCSessionManagerImpl get() {
    // Each call builds a new manager with its own timestamp; the Singleton scope appears only as
    // metadata.
    return newInstance();
  }

  public static OIDCSessionManagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OIDCSessionManagerImpl newInstance() {
    return new OIDCSessionManagerImpl();
  }

  // The holder class defers creating the shared factory until create() first touches it.
  private static final class InstanceHolder {
    static final OIDCSessionManagerImpl_Factory INSTANCE = new OIDCSessionManagerImpl_Factory();
  }
}
