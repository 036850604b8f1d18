/*
 * Supplies NavigationSourceResolver instances through one lazily created factory object, since the
 * resolver takes no constructor arguments.
 */
package com.eldalix.app.common.inbox;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NavigationSourceResolver_Factory implements Factory<NavigationSourceResolver> {
  /**
   * Returns a fresh resolver on every call; only the factory is shared, not the resolver.
   */
  @Override
  public NavigationSourceResolver get() {
    return newInstance();
  }

  public static NavigationSourceResolver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationSourceResolver newInstance() {
    return new NavigationSourceResolver();
  }

  private static final class InstanceHolder {
    static final NavigationSourceResolver_Factory INSTANCE = new NavigationSourceResolver_Factory();
  }
}
