/*
 * Supplies ReviewPointsAggregatorImpl instances for dependency injection, each built around an
 * AppReviewStorage taken from the held provider. create wraps a provider in a factory, and get
 * asks that provider for the storage on every call and passes it to newInstance.
 */
package com.eldalix.app.android.data.appreview.points;

import com.eldalix.app.android.data.appreview.AppReviewStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReviewPointsAggregatorImpl_Factory implements Factory<ReviewPointsAggregatorImpl> {
  private final Provider<AppReviewStorage> appReviewStorageProvider;

  public ReviewPointsAggregatorImpl_Factory(Provider<AppReviewStorage> appReviewStorageProvider) {
    this.appReviewStorageProvider = appReviewStorageProvider;
  }

  @Override
  public ReviewPointsAggregatorImpl get() {
    return newInstance(appReviewStorageProvider.get());
  }

  public static ReviewPointsAggregatorImpl_Factory create(
      Provider<AppReviewStorage> appReviewStorageProvider) {
    return new ReviewPointsAggregatorImpl_Factory(appReviewStorageProvider);
  }

  /**
   * Can also be called directly with a ready storage object; it constructs a new aggregator on
   * each call.
   */
  public static ReviewPointsAggregatorImpl newInstance(AppReviewStorage appReviewStorage) {
    return new ReviewPointsAggregatorImpl(appReviewStorage);
  }
}
