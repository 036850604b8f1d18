/*
 * Supplies AccessibilityExtraAppNameImpl objects for dependency injection. get delegates to
 * newInstance, which calls the no-argument constructor, so each call returns a new object. The
 * empty ScopeMetadata names no scope for this binding.
 */
package com.eldalix.app.util.accessibility;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AccessibilityExtraAppNameImpl_Factory implements Factory<AccessibilityExtraAppNameImpl> {
  @Override
  public AccessibilityExtraAppNameImpl get() {
    return newInstance();
  }

  public static AccessibilityExtraAppNameImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccessibilityExtraAppNameImpl newInstance() {
    return new AccessibilityExtraAppNameImpl();
  }

  // The holder class delays building the shared factory until create first reads it, and JVM class
  // initialization runs that construction once.
  private static final class InstanceHolder {
    static final AccessibilityExtraAppNameImpl_Factory INSTANCE = new AccessibilityExtraAppNameImpl_Factory();
  }
}
