/*
 * Builds ShoppingContextViewModel instances for Dagger from nine dependency providers. The
 * constructor only stores the providers, so nothing is resolved until get() is called; each get()
 * then asks every provider for a value and passes them to newInstance, which calls the view model
 * constructor. Whether a provider hands back a new or a shared object depends on how that
 * dependency is bound, not on this class. create() is the static way to build the factory, and
 * newInstance lets callers that already hold the dependencies skip the providers.
 */
package com.eldalix.app.android.ui.shoppingcontext;

import android.content.Context;

import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextProvider;
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsAnalyticsManager;
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEvents;
import com.eldalix.app.android.ui.appreview.AppReviewController;
import com.eldalix.app.android.util.lucidworks.LucidWorksUtil;
import com.eldalix.app.ui.util.NetworkUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ShoppingContextViewModel_Factory implements Factory<ShoppingContextViewModel> {
  private final Provider<ShoppingContextsAnalyticsManager> analyticsManagerProvider;

  private final Provider<ShoppingContextProvider> shoppingContextProvider;

  private final Provider<UiShoppingContextMapper> uiShoppingContextMapperProvider;

  private final Provider<ShoppingContextsEvents> externalEventsProvider;

  private final Provider<ShoppingContextDialogProvider> shoppingContextDialogProvider;

  private final Provider<LucidWorksUtil> lucidWorksUtilProvider;

  private final Provider<AppReviewController> appReviewControllerProvider;

  /**
   * Per the class's qualifier metadata, this Context is requested with the Hilt ApplicationContext
   * qualifier, so it resolves to the application context.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  /**
   * Holds the providers without calling them, so building the factory does not construct any
   * dependency.
   */
  public ShoppingContextViewModel_Factory(
      Provider<ShoppingContextsAnalyticsManager> analyticsManagerProvider,
      Provider<ShoppingContextProvider> shoppingContextProvider,
      Provider<UiShoppingContextMapper> uiShoppingContextMapperProvider,
      Provider<ShoppingContextsEvents> externalEventsProvider,
      Provider<ShoppingContextDialogProvider> shoppingContextDialogProvider,
      Provider<LucidWorksUtil> lucidWorksUtilProvider,
      Provider<AppReviewController> appReviewControllerProvider,
      Provider<Context> contextProvider, Provider<NetworkUtil> networkUtilProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.shoppingContextProvider = shoppingContextProvider;
    this.uiShoppingContextMapperProvider = uiShoppingContextMapperProvider;
    this.externalEventsProvider = externalEventsProvider;
    this.shoppingContextDialogProvider = shoppingContextDialogProvider;
    this.lucidWorksUtilProvider = lucidWorksUtilProvider;
    this.appReviewControllerProvider = appReviewControllerProvider;
    this.contextProvider = contextProvider;
    this.networkUtilProvider = networkUtilProvider;
  }

  @Override
  public ShoppingContextViewModel get() {
    // Providers are resolved here on every call, so each get() yields a new view model. The
    // argument order must match newInstance and the view model constructor, because several
    // parameters could be swapped unnoticed only where their types match.
    return newInstance(analyticsManagerProvider.get(), shoppingContextProvider.get(), uiShoppingContextMapperProvider.get(), externalEventsProvider.get(), shoppingContextDialogProvider.get(), lucidWorksUtilProvider.get(), appReviewControllerProvider.get(), contextProvider.get(), networkUtilProvider.get());
  }

  /**
   * Static entry point that simply forwards to the constructor, keeping the same parameter order.
   */
  public static ShoppingContextViewModel_Factory create(
      Provider<ShoppingContextsAnalyticsManager> analyticsManagerProvider,
      Provider<ShoppingContextProvider> shoppingContextProvider,
      Provider<UiShoppingContextMapper> uiShoppingContextMapperProvider,
      Provider<ShoppingContextsEvents> externalEventsProvider,
      Provider<ShoppingContextDialogProvider> shoppingContextDialogProvider,
      Provider<LucidWorksUtil> lucidWorksUtilProvider,
      Provider<AppReviewController> appReviewControllerProvider,
      Provider<Context> contextProvider, Provider<NetworkUtil> networkUtilProvider) {
    return new ShoppingContextViewModel_Factory(analyticsManagerProvider, shoppingContextProvider, uiShoppingContextMapperProvider, externalEventsProvider, shoppingContextDialogProvider, lucidWorksUtilProvider, appReviewControllerProvider, contextProvider, networkUtilProvider);
  }

  /**
   * Builds a view model directly from ready dependencies, with no provider lookup or caching.
   */
  public static ShoppingContextViewModel newInstance(
      ShoppingContextsAnalyticsManager analyticsManager,
      ShoppingContextProvider shoppingContextProvider,
      UiShoppingContextMapper uiShoppingContextMapper,
      ShoppingContextsEvents externalEvents,
      ShoppingContextDialogProvider shoppingContextDialogProvider,
      LucidWorksUtil lucidWorksUtil,
      AppReviewController appReviewController, Context context, NetworkUtil networkUtil) {
    return new ShoppingContextViewModel(analyticsManager, shoppingContextProvider, uiShoppingContextMapper, externalEvents, shoppingContextDialogProvider, lucidWorksUtil, appReviewController, context, networkUtil);
  }
}
