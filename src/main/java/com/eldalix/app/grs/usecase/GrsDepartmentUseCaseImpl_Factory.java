/*
 * Builds GrsDepartmentUseCaseImpl objects for dependency injection. The constructor stores a
 * repository provider and an analytics provider, and each get() resolves both and passes them to
 * newInstance. Nothing is cached here, so every get() call returns a new use case.
 */
package com.eldalix.app.grs.usecase;

import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.grs.repo.GrsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GrsDepartmentUseCaseImpl_Factory implements Factory<GrsDepartmentUseCaseImpl> {
  private final Provider<GrsRepository> grsRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  public GrsDepartmentUseCaseImpl_Factory(Provider<GrsRepository> grsRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.grsRepositoryProvider = grsRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GrsDepartmentUseCaseImpl get() {
    // The providers are asked in constructor-parameter order, repository first. An exception
    // thrown by either provider surfaces from get().
    return newInstance(grsRepositoryProvider.get(), analyticsProvider.get());
  }

  public static GrsDepartmentUseCaseImpl_Factory create(
      Provider<GrsRepository> grsRepositoryProvider, Provider<Analytics> analyticsProvider) {
    return new GrsDepartmentUseCaseImpl_Factory(grsRepositoryProvider, analyticsProvider);
  }

  /**
   * Builds the use case from values the caller has already resolved, without going through the
   * providers.
   */
  public static GrsDepartmentUseCaseImpl newInstance(GrsRepository grsRepository,
      Analytics analytics) {
    return new GrsDepartmentUseCaseImpl(grsRepository, analytics);
  }
}
