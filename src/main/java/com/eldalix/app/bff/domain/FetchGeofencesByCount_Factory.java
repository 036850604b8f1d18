/*
 * Dagger factory that builds a FetchGeofencesByCount around a BffRepository taken from a Provider
 * on each get.
 */
package com.eldalix.app.bff.domain;

import com.eldalix.app.bff.data.BffRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * An empty scope marks this type as unscoped, so each get yields a new instance, unlike the
 * singleton-marked FetchGeofencesById.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FetchGeofencesByCount_Factory implements Factory<FetchGeofencesByCount> {
  private final Provider<BffRepository> bffRepositoryProvider;

  public FetchGeofencesByCount_Factory(Provider<BffRepository> bffRepositoryProvider) {
    this.bffRepositoryProvider = bffRepositoryProvider;
  }

  @Override
  public FetchGeofencesByCount get() {
    // The repository is fetched from the provider at call time rather than captured at
    // construction.
    return newInstance(bffRepositoryProvider.get());
  }

  public static FetchGeofencesByCount_Factory create(Provider<BffRepository> bffRepositoryProvider) {
    return new FetchGeofencesByCount_Factory(bffRepositoryProvider);
  }

  public static FetchGeofencesByCount newInstance(BffRepository bffRepository) {
    return new FetchGeofencesByCount(bffRepository);
  }
}
