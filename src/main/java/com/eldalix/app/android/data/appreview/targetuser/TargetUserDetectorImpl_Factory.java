/*
 * Builds TargetUserDetectorImpl objects for dependency injection from two providers, one for
 * TargetUserStorage and one for AppReviewConfig. create stores both providers in a new factory;
 * get resolves each provider on every call and passes the results to newInstance, which constructs
 * a new detector.
 */
package com.eldalix.app.android.data.appreview.targetuser;

import com.eldalix.app.android.data.appreview.config.AppReviewConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TargetUserDetectorImpl_Factory implements Factory<TargetUserDetectorImpl> {
  private final Provider<TargetUserStorage> targetUserStorageProvider;

  private final Provider<AppReviewConfig> appReviewConfigProvider;

  public TargetUserDetectorImpl_Factory(Provider<TargetUserStorage> targetUserStorageProvider,
      Provider<AppReviewConfig> appReviewConfigProvider) {
    this.targetUserStorageProvider = targetUserStorageProvider;
    this.appReviewConfigProvider = appReviewConfigProvider;
  }

  @Override
  public TargetUserDetectorImpl get() {
    // Storage is resolved before config, and the arguments follow the TargetUserDetectorImpl
    // constructor order: storage, then config.
    return newInstance(targetUserStorageProvider.get(), appReviewConfigProvider.get());
  }

  public static TargetUserDetectorImpl_Factory create(
      Provider<TargetUserStorage> targetUserStorageProvider,
      Provider<AppReviewConfig> appReviewConfigProvider) {
    return new TargetUserDetectorImpl_Factory(targetUserStorageProvider, appReviewConfigProvider);
  }

  /**
   * Usable directly when both dependencies are already at hand; it constructs a fresh detector
   * every time.
   */
  public static TargetUserDetectorImpl newInstance(TargetUserStorage targetUserStorage,
      AppReviewConfig appReviewConfig) {
    return new TargetUserDetectorImpl(targetUserStorage, appReviewConfig);
  }
}
