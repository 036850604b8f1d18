/*
 * Builds DeeplinkHandlingViewModel objects for Dagger. The constructor or create() stores eleven
 * providers, and each get() pulls one value from every provider and hands them, in constructor
 * order, to newInstance, which calls the view model constructor. Nothing is cached, so every get()
 * yields a new view model. The empty ScopeMetadata means the binding has no scope. The
 * QualifierMetadata records that the Context dependency is the one bound under Hilt's
 * ApplicationContext qualifier.
 */
package com.eldalix.app.android.ui.main;

import android.content.Context;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.domain.product.ProductUrlDetector;
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextProvider;
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEvents;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.core.dynamiclink.DynamicLinkManager;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DeeplinkHandlingViewModel_Factory implements Factory<DeeplinkHandlingViewModel> {
  /**
   * Supplies the Context argument. Per the class's qualifier metadata, this is the application
   * context rather than an activity.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<DynamicLinkManager> dynamicLinkManagerProvider;

  private final Provider<ShoppingContextsEvents> shoppingContextsEventsProvider;

  /**
   * Named like the type it supplies, this field holds a Provider of ShoppingContextProvider, so
   * get() on it returns the ShoppingContextProvider itself.
   */
  private final Provider<ShoppingContextProvider> shoppingContextProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  /**
   * Like shoppingContextProvider, this is a Provider despite its name; get() yields the
   * DialogProvider passed to the view model.
   */
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<FeaturesDeeplinkNavigationManager> featuresDeeplinkNavigationManagerProvider;

  private final Provider<ProductUrlDetector> productUrlDetectorProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<Logger> loggerProvider;

  public DeeplinkHandlingViewModel_Factory(Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DynamicLinkManager> dynamicLinkManagerProvider,
      Provider<ShoppingContextsEvents> shoppingContextsEventsProvider,
      Provider<ShoppingContextProvider> shoppingContextProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<DialogProvider> dialogProvider,
      Provider<FeaturesDeeplinkNavigationManager> featuresDeeplinkNavigationManagerProvider,
      Provider<ProductUrlDetector> productUrlDetectorProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<Logger> loggerProvider) {
    // Only stores the providers and calls none of them, so every dependency is resolved later, on
    // each get().
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.dynamicLinkManagerProvider = dynamicLinkManagerProvider;
    this.shoppingContextsEventsProvider = shoppingContextsEventsProvider;
    this.shoppingContextProvider = shoppingContextProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.dialogProvider = dialogProvider;
    this.featuresDeeplinkNavigationManagerProvider = featuresDeeplinkNavigationManagerProvider;
    this.productUrlDetectorProvider = productUrlDetectorProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DeeplinkHandlingViewModel get() {
    // Calls each provider's get() once, left to right in constructor order. Whether a provider
    // returns a shared or a fresh object depends on its own binding, but the view model is always
    // new. If any provider throws, the exception propagates and no view model is built.
    return newInstance(contextProvider.get(), analyticsManagerProvider.get(), dynamicLinkManagerProvider.get(), shoppingContextsEventsProvider.get(), shoppingContextProvider.get(), localeManagerProvider.get(), dialogProvider.get(), featuresDeeplinkNavigationManagerProvider.get(), productUrlDetectorProvider.get(), pushNotificationManagerProvider.get(), loggerProvider.get());
  }

  /**
   * Returns a new factory on every call. This differs from the key-module factories in this
   * package, which hand back one shared instance.
   */
  public static DeeplinkHandlingViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DynamicLinkManager> dynamicLinkManagerProvider,
      Provider<ShoppingContextsEvents> shoppingContextsEventsProvider,
      Provider<ShoppingContextProvider> shoppingContextProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<DialogProvider> dialogProvider,
      Provider<FeaturesDeeplinkNavigationManager> featuresDeeplinkNavigationManagerProvider,
      Provider<ProductUrlDetector> productUrlDetectorProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<Logger> loggerProvider) {
    return new DeeplinkHandlingViewModel_Factory(contextProvider, analyticsManagerProvider, dynamicLinkManagerProvider, shoppingContextsEventsProvider, shoppingContextProvider, localeManagerProvider, dialogProvider, featuresDeeplinkNavigationManagerProvider, productUrlDetectorProvider, pushNotificationManagerProvider, loggerProvider);
  }

  /**
   * Builds the view model straight from already resolved dependencies, without touching any
   * provider. get() routes through here, so construction happens in one place.
   */
  public static DeeplinkHandlingViewModel newInstance(Context context,
      AnalyticsManager analyticsManager, DynamicLinkManager dynamicLinkManager,
      ShoppingContextsEvents shoppingContextsEvents,
      ShoppingContextProvider shoppingContextProvider, LocaleManager localeManager,
      DialogProvider dialogProvider,
      FeaturesDeeplinkNavigationManager featuresDeeplinkNavigationManager,
      ProductUrlDetector productUrlDetector, PushNotificationManager pushNotificationManager,
      Logger logger) {
    return new DeeplinkHandlingViewModel(context, analyticsManager, dynamicLinkManager, shoppingContextsEvents, shoppingContextProvider, localeManager, dialogProvider, featuresDeeplinkNavigationManager, productUrlDetector, pushNotificationManager, logger);
  }
}
