/*
 * Dagger factory that builds ShopAnalyticsImpl from four dependencies: the Analytics interface, a
 * compliance checker, the shop event factory and the concrete AdobeAnalyticsImpl. get() resolves
 * them in that order and passes them to newInstance, which calls the constructor. The event
 * factory provider yields whatever ShopAnalyticsEventFactory the component binds. Nothing is
 * cached, so each get() makes a new instance.
 */
package com.eldalix.app.shop.analytics;

import com.eldalix.app.common.analytics.AdobeAnalyticsImpl;
import com.eldalix.app.common.analytics.AnalyticsWmhmdaComplianceChecker;
import com.eldalix.app.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records the singleton scope; no qualifiers are used, so each dependency is matched by type
 * alone.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ShopAnalyticsImpl_Factory implements Factory<ShopAnalyticsImpl> {
  /**
   * Injected as the Analytics interface, separately from the concrete AdobeAnalyticsImpl below;
   * the two are distinct bindings.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsWmhmdaComplianceChecker> wmhmdaComplianceCheckerProvider;

  /**
   * Typed as the interface, so the implementation comes from the component's binding.
   */
  private final Provider<ShopAnalyticsEventFactory> shopAnalyticsEventFactoryProvider;

  private final Provider<AdobeAnalyticsImpl> adobeAnalyticsImplProvider;

  public ShopAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider,
      Provider<AnalyticsWmhmdaComplianceChecker> wmhmdaComplianceCheckerProvider,
      Provider<ShopAnalyticsEventFactory> shopAnalyticsEventFactoryProvider,
      Provider<AdobeAnalyticsImpl> adobeAnalyticsImplProvider) {
    this.analyticsProvider = analyticsProvider;
    this.wmhmdaComplianceCheckerProvider = wmhmdaComplianceCheckerProvider;
    this.shopAnalyticsEventFactoryProvider = shopAnalyticsEventFactoryProvider;
    this.adobeAnalyticsImplProvider = adobeAnalyticsImplProvider;
  }

  /**
   * Resolves all four providers on each call; the order must match newInstance.
   */
  @Override
  public ShopAnalyticsImpl get() {
    return newInstance(analyticsProvider.get(), wmhmdaComplianceCheckerProvider.get(), shopAnalyticsEventFactoryProvider.get(), adobeAnalyticsImplProvider.get());
  }

  /**
   * Wraps the providers without resolving them until get() runs.
   */
  public static ShopAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider,
      Provider<AnalyticsWmhmdaComplianceChecker> wmhmdaComplianceCheckerProvider,
      Provider<ShopAnalyticsEventFactory> shopAnalyticsEventFactoryProvider,
      Provider<AdobeAnalyticsImpl> adobeAnalyticsImplProvider) {
    return new ShopAnalyticsImpl_Factory(analyticsProvider, wmhmdaComplianceCheckerProvider, shopAnalyticsEventFactoryProvider, adobeAnalyticsImplProvider);
  }

  /**
   * Calls the constructor directly; the argument order must match its parameters.
   */
  public static ShopAnalyticsImpl newInstance(Analytics analytics,
      AnalyticsWmhmdaComplianceChecker wmhmdaComplianceChecker,
      ShopAnalyticsEventFactory shopAnalyticsEventFactory, AdobeAnalyticsImpl adobeAnalyticsImpl) {
    return new ShopAnalyticsImpl(analytics, wmhmdaComplianceChecker, shopAnalyticsEventFactory, adobeAnalyticsImpl);
  }
}
