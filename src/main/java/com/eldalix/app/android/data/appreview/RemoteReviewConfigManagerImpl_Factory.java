/*
 * Dagger factory for RemoteReviewConfigManagerImpl, whose only dependency is an
 * AppReviewConfigRepository. create stores that provider, and get resolves it on every call before
 * passing it to newInstance.
 */
package com.eldalix.app.android.data.appreview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata is empty, so the binding is unscoped; each get call creates a new manager around
 * the repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteReviewConfigManagerImpl_Factory implements Factory<RemoteReviewConfigManagerImpl> {
  private final Provider<AppReviewConfigRepository> appReviewConfigRepositoryProvider;

  public RemoteReviewConfigManagerImpl_Factory(
      Provider<AppReviewConfigRepository> appReviewConfigRepositoryProvider) {
    this.appReviewConfigRepositoryProvider = appReviewConfigRepositoryProvider;
  }

  @Override
  public RemoteReviewConfigManagerImpl get() {
    // The repository is taken from the provider at call time, not when the factory is built.
    return newInstance(appReviewConfigRepositoryProvider.get());
  }

  public static RemoteReviewConfigManagerImpl_Factory create(
      Provider<AppReviewConfigRepository> appReviewConfigRepositoryProvider) {
    return new RemoteReviewConfigManagerImpl_Factory(appReviewConfigRepositoryProvider);
  }

  /**
   * Wraps an existing repository without going through a provider.
   */
  public static RemoteReviewConfigManagerImpl newInstance(
      AppReviewConfigRepository appReviewConfigRepository) {
    return new RemoteReviewConfigManagerImpl(appReviewConfigRepository);
  }
}
