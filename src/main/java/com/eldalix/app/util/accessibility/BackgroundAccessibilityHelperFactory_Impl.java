/*
 * Implements the assisted factory by handing the caller's views to the delegate factory, which
 * constructs a BackgroundAccessibilityHelperImpl. Each static create method wraps a single
 * instance of this class in an InstanceFactory, so every request to that provider returns the same
 * factory object.
 */
package com.eldalix.app.util.accessibility;

import android.view.View;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BackgroundAccessibilityHelperFactory_Impl implements BackgroundAccessibilityHelperFactory {
  private final BackgroundAccessibilityHelperImpl_Factory delegateFactory;

  BackgroundAccessibilityHelperFactory_Impl(BackgroundAccessibilityHelperImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BackgroundAccessibilityHelperImpl create(View... accessibilityViews) {
    return delegateFactory.get(accessibilityViews);
  }

  public static Provider<BackgroundAccessibilityHelperFactory> create(
      BackgroundAccessibilityHelperImpl_Factory delegateFactory) {
    return InstanceFactory.create(new BackgroundAccessibilityHelperFactory_Impl(delegateFactory));
  }

  // Gives the same result as the javax.inject variant, but typed as Dagger's own Provider for
  // callers that need that type.
  public static dagger.internal.Provider<BackgroundAccessibilityHelperFactory> createFactoryProvider(
      BackgroundAccessibilityHelperImpl_Factory delegateFactory) {
    return InstanceFactory.create(new BackgroundAccessibilityHelperFactory_Impl(delegateFactory));
  }
}
