/*
 * Dagger factory for BuildInfoImpl. create() always returns the one factory object kept in a
 * holder class, and each get() builds a new BuildInfoImpl through newInstance(), so any Singleton
 * reuse comes from the component, not from this class.
 */
package com.eldalix.app.geofence.util;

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
public final class BuildInfoImpl_Factory implements Factory<BuildInfoImpl> {
  // Does no caching, so repeated calls return distinct objects.
  @Override
  public BuildInfoImpl get() {
    return newInstance();
  }

  public static BuildInfoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildInfoImpl newInstance() {
    return new BuildInfoImpl();
  }

  // The JVM initializes this holder class once, on the first call to create().
  private static final class InstanceHolder {
    static final BuildInfoImpl_Factory INSTANCE = new BuildInfoImpl_Factory();
  }
}
