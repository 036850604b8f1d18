/*
 * Dagger factory for AppReviewPromptRepositoryImpl, which needs a Firebase manager and an
 * AppReviewPromptsConfigMapper. create stores the two providers. get resolves both and hands them
 * to newInstance, which calls the constructor directly.
 */
package com.eldalix.app.android.data.appreview;

import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata is empty, so the binding has no scope and no qualifier; each get call yields a
 * fresh repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppReviewPromptRepositoryImpl_Factory implements Factory<AppReviewPromptRepositoryImpl> {
  private final Provider<CostcoFirebaseManager> firebaseManagerProvider;

  private final Provider<AppReviewPromptsConfigMapper> appReviewPromptsConfigMapperProvider;

  public AppReviewPromptRepositoryImpl_Factory(
      Provider<CostcoFirebaseManager> firebaseManagerProvider,
      Provider<AppReviewPromptsConfigMapper> appReviewPromptsConfigMapperProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.appReviewPromptsConfigMapperProvider = appReviewPromptsConfigMapperProvider;
  }

  @Override
  public AppReviewPromptRepositoryImpl get() {
    // Both providers are resolved on every call, in constructor order: Firebase manager first,
    // then the mapper.
    return newInstance(firebaseManagerProvider.get(), appReviewPromptsConfigMapperProvider.get());
  }

  public static AppReviewPromptRepositoryImpl_Factory create(
      Provider<CostcoFirebaseManager> firebaseManagerProvider,
      Provider<AppReviewPromptsConfigMapper> appReviewPromptsConfigMapperProvider) {
    return new AppReviewPromptRepositoryImpl_Factory(firebaseManagerProvider, appReviewPromptsConfigMapperProvider);
  }

  /**
   * Use this when the Firebase manager and mapper already exist and no provider indirection is
   * wanted.
   */
  public static AppReviewPromptRepositoryImpl newInstance(CostcoFirebaseManager firebaseManager,
      AppReviewPromptsConfigMapper appReviewPromptsConfigMapper) {
    return new AppReviewPromptRepositoryImpl(firebaseManager, appReviewPromptsConfigMapper);
  }
}
