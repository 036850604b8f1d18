/*
 * Supplies SavingsReviewControllerImpl instances whose only dependency, an AppReviewController,
 * comes from a stored provider. get resolves that provider on every call, and newInstance is for
 * callers that already hold a controller.
 */
package com.eldalix.app.android.savings.data;

import com.eldalix.app.android.ui.appreview.AppReviewController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings("unchecked")
public final class SavingsReviewControllerImpl_Factory implements Factory<SavingsReviewControllerImpl> {
  private final Provider<AppReviewController> appReviewControllerProvider;

  public SavingsReviewControllerImpl_Factory(Provider<AppReviewController> appReviewControllerProvider) {
    this.appReviewControllerProvider = appReviewControllerProvider;
  }

  /**
   * Each call reads the provider again and constructs a new SavingsReviewControllerImpl. Whether
   * the wrapped AppReviewController is shared between calls depends solely on that provider.
   */
  @Override
  public SavingsReviewControllerImpl get() {
    return newInstance(appReviewControllerProvider.get());
  }

  public static SavingsReviewControllerImpl_Factory create(
      Provider<AppReviewController> appReviewControllerProvider) {
    return new SavingsReviewControllerImpl_Factory(appReviewControllerProvider);
  }

  public static SavingsReviewControllerImpl newInstance(AppReviewController appReviewController) {
    return new SavingsReviewControllerImpl(appReviewController);
  }
}
