/*
 * Builds CSAdsProductListUseCaseImpl for Dagger from three providers: the SD UI use case, the CDN
 * remote config and the IOH config. The constructor and create only store the providers. Each
 * get() resolves all three and passes them to newInstance, which builds a new implementation. The
 * singleton scope recorded in the metadata is applied by the component that wraps this factory,
 * not inside it.
 */
package com.eldalix.app.warehouse.warehousetools.domain.usecase;

import com.eldalix.app.sdui.domain.usecase.SdUiUseCase;
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider;
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CSAdsProductListUseCaseImpl_Factory implements Factory<CSAdsProductListUseCaseImpl> {
  /**
   * The fields hold providers rather than values, so no dependency is created until get() runs.
   */
  private final Provider<SdUiUseCase> sdUiUseCaseProvider;

  private final Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider;

  private final Provider<IOHConfigProvider> iohConfigProvider;

  public CSAdsProductListUseCaseImpl_Factory(Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<IOHConfigProvider> iohConfigProvider) {
    this.sdUiUseCaseProvider = sdUiUseCaseProvider;
    this.brandFolderCdnRemoteConfigProvider = brandFolderCdnRemoteConfigProvider;
    this.iohConfigProvider = iohConfigProvider;
  }

  @Override
  public CSAdsProductListUseCaseImpl get() {
    // The arguments must follow the implementation constructor's order: SdUiUseCase, then the CDN
    // config, then the IOH config.
    return newInstance(sdUiUseCaseProvider.get(), brandFolderCdnRemoteConfigProvider.get(), iohConfigProvider.get());
  }

  public static CSAdsProductListUseCaseImpl_Factory create(
      Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<IOHConfigProvider> iohConfigProvider) {
    return new CSAdsProductListUseCaseImpl_Factory(sdUiUseCaseProvider, brandFolderCdnRemoteConfigProvider, iohConfigProvider);
  }

  /**
   * This static path skips the providers entirely, for callers that already hold all three
   * dependencies.
   */
  public static CSAdsProductListUseCaseImpl newInstance(SdUiUseCase suuc,
      BrandFolderCdnRemoteConfigProvider brandFolderCdnRemoteConfigProvider,
      IOHConfigProvider iohConfigProvider) {
    return new CSAdsProductListUseCaseImpl(suuc, brandFolderCdnRemoteConfigProvider, iohConfigProvider);
  }
}
