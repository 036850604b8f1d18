/*
 * Builds BackgroundAccessibilityHelperImpl objects from a varargs array of views. The factory
 * itself is one lazily created instance, returned by create.
 */
package com.eldalix.app.util.accessibility;

import android.view.View;

import dagger.internal.DaggerGenerated;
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
public final class BackgroundAccessibilityHelperImpl_Factory {
  public static BackgroundAccessibilityHelperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BackgroundAccessibilityHelperImpl newInstance(View... accessibilityViews) {
    return new BackgroundAccessibilityHelperImpl(accessibilityViews);
  }

  // The assisted factory calls this with the array it received, and the array goes straight to the
  // constructor without being copied here.
  public BackgroundAccessibilityHelperImpl get(View[] accessibilityViews) {
    return newInstance(accessibilityViews);
  }

  private static final class InstanceHolder {
    static final BackgroundAccessibilityHelperImpl_Factory INSTANCE = new BackgroundAccessibilityHelperImpl_Factory();
  }
}
