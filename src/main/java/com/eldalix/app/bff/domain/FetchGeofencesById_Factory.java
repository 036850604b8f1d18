/*
 * Dagger factory that builds a FetchGeofencesById around a BffRepository taken from a Provider.
 */
package com.eldalix.app.bff.domain;

import com.eldalix.app.bff.data.BffRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope is metadata only. This factory still returns a new object from every get.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FetchGeofencesById_Factory implements Factory<FetchGeofencesById> {
  private final Provider<BffRepository> bffRepositoryProvider;

  public FetchGeofencesById_Factory(Provider<BffRepository> bffRepositoryProvider) {
    this.bffRepositoryProvider = bffRepositoryProvider;
  }

  @Override
  public FetchGeofencesById get() {
    // The repository is resolved at each call, and create and newInstance offer provider-based and
    // direct construction respectively.
    return newInstance(bffRepositoryProvider.get());
  }

  public static FetchGeofencesById_Factory create(Provider<BffRepository> bffRepositoryProvider) {
    return new FetchGeofencesById_Factory(bffRepositoryProvider);
  }

  public static FetchGeofencesById newInstance(BffRepository bffRepository) {
    return new FetchGeofencesById(bffRepository);
  }
}
