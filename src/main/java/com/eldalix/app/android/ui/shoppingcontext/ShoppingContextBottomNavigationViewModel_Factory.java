/*
 * Creates ShoppingContextBottomNavigationViewModel instances for Dagger from an analytics manager
 * provider and a logger provider. The create method or the constructor stores the two providers.
 * Every get() asks each provider for a value, the analytics manager first, then hands both to
 * newInstance, which calls the view model constructor.
 */
package com.eldalix.app.android.ui.shoppingcontext;

import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsAnalyticsManager;
import com.eldalix.app.core.logger.Logger;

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
    "KotlinInternalInJava"
})
public final class ShoppingContextBottomNavigationViewModel_Factory implements Factory<ShoppingContextBottomNavigationViewModel> {
  private final Provider<ShoppingContextsAnalyticsManager> analyticsManagerProvider;

  private final Provider<Logger> loggerProvider;

  public ShoppingContextBottomNavigationViewModel_Factory(
      Provider<ShoppingContextsAnalyticsManager> analyticsManagerProvider,
      Provider<Logger> loggerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ShoppingContextBottomNavigationViewModel get() {
    return newInstance(analyticsManagerProvider.get(), loggerProvider.get());
  }

  public static ShoppingContextBottomNavigationViewModel_Factory create(
      Provider<ShoppingContextsAnalyticsManager> analyticsManagerProvider,
      Provider<Logger> loggerProvider) {
    return new ShoppingContextBottomNavigationViewModel_Factory(analyticsManagerProvider, loggerProvider);
  }

  // Usable without providers when the dependencies are already in hand. Its parameters follow the
  // view model constructor order, so a constructor change must be mirrored here and in get().
  public static ShoppingContextBottomNavigationViewModel newInstance(
      ShoppingContextsAnalyticsManager analyticsManager, Logger logger) {
    return new ShoppingContextBottomNavigationViewModel(analyticsManager, logger);
  }
}
