/*
 * Dagger factory that builds a WarehouseSearchViewModel from an AppReviewController provider.
 */
package com.eldalix.app.android.ui.findastore.map;

import com.eldalix.app.android.ui.appreview.AppReviewController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty ScopeMetadata means the binding is unscoped, so each get call creates a new view
 * model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WarehouseSearchViewModel_Factory implements Factory<WarehouseSearchViewModel> {
  private final Provider<AppReviewController> appReviewControllerProvider;

  /**
   * Asks the provider for a controller on every call before building the view model.
   */
  @Override
  public WarehouseSearchViewModel get() {
    return newInstance(appReviewControllerProvider.get());
  }

  public WarehouseSearchViewModel_Factory(
      Provider<AppReviewController> appReviewControllerProvider) {
    this.appReviewControllerProvider = appReviewControllerProvider;
  }

  /**
   * Static entry point used by the component; each call wraps the given provider in a new factory.
   */
  public static WarehouseSearchViewModel_Factory create(
      Provider<AppReviewController> appReviewControllerProvider) {
    return new WarehouseSearchViewModel_Factory(appReviewControllerProvider);
  }

  public static WarehouseSearchViewModel newInstance(AppReviewController appReviewController) {
    return new WarehouseSearchViewModel(appReviewController);
  }
}
