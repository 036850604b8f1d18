/*
 * Builds GetWarehouseDetailsUseCase objects for Dagger from two providers, one for
 * WarehouseRepository and one for WarehouseMapper. create wraps the providers in a factory, and
 * each get call pulls values from both providers and hands them to newInstance, which calls the
 * constructor. The Singleton scope is only recorded in metadata; this class caches nothing, so
 * keeping a single instance is left to the component that uses the factory.
 */
package com.eldalix.app.android.warehouse.domain.usecase;

import com.eldalix.app.android.warehouse.data.mapper.WarehouseMapper;
import com.eldalix.app.data.WarehouseRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetWarehouseDetailsUseCase_Factory implements Factory<GetWarehouseDetailsUseCase> {
  private final Provider<WarehouseRepository> repositoryProvider;

  private final Provider<WarehouseMapper> mapperProvider;

  public GetWarehouseDetailsUseCase_Factory(Provider<WarehouseRepository> repositoryProvider,
      Provider<WarehouseMapper> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetWarehouseDetailsUseCase get() {
    return newInstance(repositoryProvider.get(), mapperProvider.get());
  }

  public static GetWarehouseDetailsUseCase_Factory create(
      Provider<WarehouseRepository> repositoryProvider, Provider<WarehouseMapper> mapperProvider) {
    return new GetWarehouseDetailsUseCase_Factory(repositoryProvider, mapperProvider);
  }

  public static GetWarehouseDetailsUseCase newInstance(WarehouseRepository repository,
      WarehouseMapper mapper) {
    return new GetWarehouseDetailsUseCase(repository, mapper);
  }
}
