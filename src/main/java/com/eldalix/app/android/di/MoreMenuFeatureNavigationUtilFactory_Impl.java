/*
 * Implements the assisted factory by forwarding each create call to
 * MoreMenuFeatureNavigationUtil_Factory, which combines the caller's fragment and container with
 * its injected dependencies. The static creators wrap a new instance of this class in an
 * InstanceFactory so the graph can hand it out.
 */
package com.eldalix.app.android.di;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.ui.menu.moremenu.MoreMenuFeatureNavigationUtil;
import com.eldalix.app.android.ui.menu.moremenu.MoreMenuFeatureNavigationUtil_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MoreMenuFeatureNavigationUtilFactory_Impl implements MoreMenuFeatureNavigationUtilFactory {
  private final MoreMenuFeatureNavigationUtil_Factory delegateFactory;

  MoreMenuFeatureNavigationUtilFactory_Impl(MoreMenuFeatureNavigationUtil_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MoreMenuFeatureNavigationUtil create(Fragment parentFragment, int container) {
    // Every call yields a new MoreMenuFeatureNavigationUtil; nothing is cached here.
    return delegateFactory.get(parentFragment, container);
  }

  // The two static creators differ only in the Provider type they return, javax.inject or
  // dagger.internal. Each call builds a separate wrapper, and that wrapper returns the same
  // factory object on every get().
  public static Provider<MoreMenuFeatureNavigationUtilFactory> create(
      MoreMenuFeatureNavigationUtil_Factory delegateFactory) {
    return InstanceFactory.create(new MoreMenuFeatureNavigationUtilFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MoreMenuFeatureNavigationUtilFactory> createFactoryProvider(
      MoreMenuFeatureNavigationUtil_Factory delegateFactory) {
    return InstanceFactory.create(new MoreMenuFeatureNavigationUtilFactory_Impl(delegateFactory));
  }
}
