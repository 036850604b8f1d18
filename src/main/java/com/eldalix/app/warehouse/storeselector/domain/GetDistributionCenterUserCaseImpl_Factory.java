/*
 * Dagger factory for GetDistributionCenterUserCaseImpl. It gathers a DistributionCenterRepository,
 * a DataStorePref and a RequestQueryUtil from their providers and passes them through newInstance
 * to the constructor. The repository provider resolves via the module binding to
 * DistributionCenterRepositoryImpl, so each get() also triggers that seven-dependency build.
 */
package com.eldalix.app.warehouse.storeselector.domain;

import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.ui.util.RequestQueryUtil;
import com.eldalix.app.warehouse.storeselector.data.repository.DistributionCenterRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetDistributionCenterUserCaseImpl_Factory implements Factory<GetDistributionCenterUserCaseImpl> {
  // Bound in the module to DistributionCenterRepositoryImpl, so resolving this provider builds
  // that repository along with its own dependency chain.
  private final Provider<DistributionCenterRepository> distributionCenterRepositoryProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  private final Provider<RequestQueryUtil> requestQueryUtilProvider;

  public GetDistributionCenterUserCaseImpl_Factory(
      Provider<DistributionCenterRepository> distributionCenterRepositoryProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<RequestQueryUtil> requestQueryUtilProvider) {
    this.distributionCenterRepositoryProvider = distributionCenterRepositoryProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.requestQueryUtilProvider = requestQueryUtilProvider;
  }

  // Resolves the three providers in constructor order on each call; no instance is cached here.
  @Override
  public GetDistributionCenterUserCaseImpl get() {
    return newInstance(distributionCenterRepositoryProvider.get(), dataStorePrefProvider.get(), requestQueryUtilProvider.get());
  }

  public static GetDistributionCenterUserCaseImpl_Factory create(
      Provider<DistributionCenterRepository> distributionCenterRepositoryProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<RequestQueryUtil> requestQueryUtilProvider) {
    return new GetDistributionCenterUserCaseImpl_Factory(distributionCenterRepositoryProvider, dataStorePrefProvider, requestQueryUtilProvider);
  }

  // Builds the use case from concrete dependencies without any provider lookup, and keeps the same
  // parameter order as the constructor.
  public static GetDistributionCenterUserCaseImpl newInstance(
      DistributionCenterRepository distributionCenterRepository, DataStorePref dataStorePref,
      RequestQueryUtil requestQueryUtil) {
    return new GetDistributionCenterUserCaseImpl(distributionCenterRepository, dataStorePref, requestQueryUtil);
  }
}
