/*
 * Fills the injectable fields of a MoreMenuFragment from five Dagger providers. injectMembers
 * pulls one value from each provider in a fixed order and assigns it: the analytics manager is set
 * through BaseTabFragment_MembersInjector, which accepts the fragment as a base tab fragment,
 * while the other four fields are written directly by the static helpers of this class. Those
 * helpers assign fields of the fragment without going through setters, which is why this class
 * sits in the fragment's own package.
 */
package com.eldalix.app.android.ui.menu.moremenu;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.di.MoreMenuFeatureNavigationUtilFactory;
import com.eldalix.app.android.ui.base.BaseTabFragment_MembersInjector;
import com.eldalix.app.android.util.AccessibilityUtil;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.android.util.system.SystemUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoreMenuFragment_MembersInjector implements MembersInjector<MoreMenuFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<AccessibilityUtil> accessibilityUtilProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  private final Provider<MoreMenuFeatureNavigationUtilFactory> moreMenuFeatureNavigationUtilFactoryProvider;

  public MoreMenuFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<AccessibilityUtil> accessibilityUtilProvider,
      Provider<SystemUtil> systemUtilProvider,
      Provider<MoreMenuFeatureNavigationUtilFactory> moreMenuFeatureNavigationUtilFactoryProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.navigationUtilProvider = navigationUtilProvider;
    this.accessibilityUtilProvider = accessibilityUtilProvider;
    this.systemUtilProvider = systemUtilProvider;
    this.moreMenuFeatureNavigationUtilFactoryProvider = moreMenuFeatureNavigationUtilFactoryProvider;
  }

  // Only wraps the providers; nothing is fetched from them until injectMembers runs.
  public static MembersInjector<MoreMenuFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<AccessibilityUtil> accessibilityUtilProvider,
      Provider<SystemUtil> systemUtilProvider,
      Provider<MoreMenuFeatureNavigationUtilFactory> moreMenuFeatureNavigationUtilFactoryProvider) {
    return new MoreMenuFragment_MembersInjector(analyticsManagerProvider, navigationUtilProvider, accessibilityUtilProvider, systemUtilProvider, moreMenuFeatureNavigationUtilFactoryProvider);
  }

  // Each provider is asked exactly once per call, so an unscoped binding gives each injected
  // fragment its own object, while a scoped one hands back the shared instance.
  @Override
  public void injectMembers(MoreMenuFragment instance) {
    // The base-class field is set first, then the fields declared on MoreMenuFragment; keeping
    // this step here means the fragment gets everything from one injectMembers call.
    BaseTabFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectNavigationUtil(instance, navigationUtilProvider.get());
    injectAccessibilityUtil(instance, accessibilityUtilProvider.get());
    injectSystemUtil(instance, systemUtilProvider.get());
    injectMoreMenuFeatureNavigationUtilFactory(instance, moreMenuFeatureNavigationUtilFactoryProvider.get());
  }

  // Each static helper can be called on its own to set a single field, for instance to put a test
  // double in place; it assigns without a null check, so passing null clears the field.
  @InjectedFieldSignature("com.eldalix.app.android.ui.menu.moremenu.MoreMenuFragment.navigationUtil")
  public static void injectNavigationUtil(MoreMenuFragment instance, NavigationUtil navigationUtil) {
    instance.navigationUtil = navigationUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.menu.moremenu.MoreMenuFragment.accessibilityUtil")
  public static void injectAccessibilityUtil(MoreMenuFragment instance,
      AccessibilityUtil accessibilityUtil) {
    instance.accessibilityUtil = accessibilityUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.menu.moremenu.MoreMenuFragment.systemUtil")
  public static void injectSystemUtil(MoreMenuFragment instance, SystemUtil systemUtil) {
    instance.systemUtil = systemUtil;
  }

  // The fragment receives the factory itself rather than a built object, so anything that factory
  // produces is created later, when the fragment calls it.
  @InjectedFieldSignature("com.eldalix.app.android.ui.menu.moremenu.MoreMenuFragment.moreMenuFeatureNavigationUtilFactory")
  public static void injectMoreMenuFeatureNavigationUtilFactory(MoreMenuFragment instance,
      MoreMenuFeatureNavigationUtilFactory moreMenuFeatureNavigationUtilFactory) {
    instance.moreMenuFeatureNavigationUtilFactory = moreMenuFeatureNavigationUtilFactory;
  }
}
