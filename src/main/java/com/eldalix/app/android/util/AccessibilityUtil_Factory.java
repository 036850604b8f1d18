/*
 * Supplies AccessibilityUtil objects to Dagger through a stateless factory: create hands out one
 * lazily built shared factory, and get and newInstance both call the no-argument constructor.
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
public final class AccessibilityUtil_Factory implements Factory<AccessibilityUtil> {
  @Override
  public AccessibilityUtil get() {
    // Builds a new object on every call, because the factory keeps no reference to what it
    // returns.
    return newInstance();
  }

  public static AccessibilityUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccessibilityUtil newInstance() {
    return new AccessibilityUtil();
  }

  private static final class InstanceHolder {
    static final AccessibilityUtil_Factory INSTANCE = new AccessibilityUtil_Factory();
  }
}
