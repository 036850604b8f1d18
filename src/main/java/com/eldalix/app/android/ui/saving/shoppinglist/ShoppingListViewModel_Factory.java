/*
 * Dagger factory for ShoppingListViewModel that resolves an AnalyticsManager and an
 * AppReviewController from their providers and passes them to the view model constructor. It
 * carries no scope, so every get yields a fresh view model.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.appreview.AppReviewController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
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
public final class ShoppingListViewModel_Factory implements Factory<ShoppingListViewModel> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppReviewController> appReviewControllerProvider;

  public ShoppingListViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppReviewController> appReviewControllerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appReviewControllerProvider = appReviewControllerProvider;
  }

  @Override
  public ShoppingListViewModel get() {
    // Both providers are asked on each call, in constructor argument order.
    return newInstance(analyticsManagerProvider.get(), appReviewControllerProvider.get());
  }

  public static ShoppingListViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppReviewController> appReviewControllerProvider) {
    return new ShoppingListViewModel_Factory(analyticsManagerProvider, appReviewControllerProvider);
  }

  // Direct construction path used when the two dependencies are already in hand.
  public static ShoppingListViewModel newInstance(AnalyticsManager analyticsManager,
      AppReviewController appReviewController) {
    return new ShoppingListViewModel(analyticsManager, appReviewController);
  }
}
